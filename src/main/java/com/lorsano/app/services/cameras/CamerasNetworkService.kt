/*
 * Exposes the camera API as a CamerasService. The constructor creates one Retrofit proxy for that
 * interface, and each override passes its arguments unchanged to the same-named proxy method and
 * returns its result. Every route hangs off a workplace, except the wiper trigger, which addresses
 * a camera directly.
 */
package com.lorsano.app.services.cameras

import api.cameras.ApiCameraCheck
import api.cameras.ApiCheckCameraLiveRequestBody

import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

class CamerasNetworkService(
    retrofit: Retrofit
) : CamerasService {
    private val camerasService = retrofit.create(CamerasService::class.java)
    /**
     * GET form of the live-view check. The POST overload below shares this path and adds a body,
     * and Kotlin picks between the two by argument count.
     */
    @GET("workplace/{workplace_id}/cameras/live-view-check/{client_id}/")
    override suspend fun checkCameraLiveView(@Path("workplace_id") workplaceId: String?, @Path("client_id") clientId: String?) =
        camerasService.checkCameraLiveView(workplaceId, clientId)

    @POST("workplace/{workplace_id}/cameras/live-view-check/{client_id}/")
    override suspend fun checkCameraLiveView(@Path("workplace_id") workplaceId: String?, @Path("client_id") clientId: String?, @Body body: ApiCheckCameraLiveRequestBody?) =
        camerasService.checkCameraLiveView(workplaceId, clientId, body)

    @POST("workplace/{workplaceId}/cameras/records-view-check/")
    override suspend fun checkCameraRecordsView(@Path("workplaceId") workplaceId: String?, @Body body: ApiCameraCheck?) = camerasService.checkCameraRecordsView(workplaceId, body)

    /**
     * cameraIdentifier is a non-null Int rendered into the path, whereas loadCameraRecords takes
     * the camera as a nullable String query. actualPictureId is dropped from the query when null.
     */
    @GET("workplace/{workplaceId}/cameras/{camera_identifier}/pictures/")
    override suspend fun loadCameraPhotos(
        @Path("workplaceId") workplaceId: String?,
        @Path("camera_identifier") cameraIdentifier: Int,
        @Query("start") start: String?,
        @Query("end") end: String?,
        @Query("actual_picture_id") actualPictureId: String?
    ) = camerasService.loadCameraPhotos(workplaceId, cameraIdentifier, start, end, actualPictureId)

    @GET("workplace/{workplaceId}/records/")
    override suspend fun loadCameraRecords(@Path("workplaceId") workplaceId: String?, @Query("camera_identifier") cameraIdentifier: String?, @Query("date") date: String?) = camerasService.loadCameraRecords(workplaceId, cameraIdentifier, date)

    /**
     * start, end and client_id are optional query filters, each omitted from the URL when null.
     */
    @GET("workplace/{workplaceId}/cameras/v3/")
    override suspend fun loadCamerasGroups(@Path("workplaceId") workplaceId: String?, @Query("start") start: String?, @Query("end") end: String?, @Query("client_id") clientId: String?) = camerasService.loadCamerasGroups(workplaceId, start, end, clientId)

    @GET("workplace/{workplaceId}/records/cameras-options/")
    override suspend fun loadCamerasList(@Path("workplaceId") workplaceId: String?, @Query("q") q: String?) = camerasService.loadCamerasList(workplaceId, q)

    /**
     * A POST with no body, so both IDs travel in the path.
     */
    @POST("workplace/{workplace_id}/cameras/call-speaker/{speaker_id}/")
    override suspend fun logCameraSpeakerCall(@Path("workplace_id") workplaceId: String?, @Path("speaker_id") speakerId: String?) = camerasService.logCameraSpeakerCall(workplaceId, speakerId)

    /**
     * The only route here keyed by camera alone rather than nested under a workplace.
     */
    @PUT("camera/{cameraId}/trigger-wiper/")
    override suspend fun triggerCameraWiper(@Path("cameraId") cameraId: String?) = camerasService.triggerCameraWiper(cameraId)

}
