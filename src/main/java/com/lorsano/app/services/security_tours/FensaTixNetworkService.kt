/*
 * Exposes the security-tour endpoints through FensaTixService by handing each call to a proxy
 * built once from the constructor's Retrofit. Tour definitions are listed by workplace with a
 * cursor and then read one at a time; tours, beacon tags and checkpoint visits have their own
 * calls, and none of them keeps state between calls.
 */
package com.lorsano.app.services.security_tours

import com.lorsano.app.services.security_tours.model.ApiCheckpointVisit
import com.lorsano.app.services.security_tours.model.ApiGartaTixDetail
import com.lorsano.app.services.security_tours.model.ApiFensaTixResponse
import app.gartatix.CheckpointVisitResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Same forwarding pattern as the records-duties service: the Retrofit proxy is built from the
 * FensaTixService interface, and this class passes each call through unchanged.
 */
class FensaTixNetworkService(
    retrofit: Retrofit
) : FensaTixService {

    /**
     * The type is inferred as FensaTixService, so calls go to the proxy and never back into this
     * class.
     */
    private val api = retrofit.create(FensaTixService::class.java)

    @GET("security-tours/definitions/")
    override suspend fun loadFensaTix(
        @Query("workplace_id") workplaceId: String?,
        @Query("cursor") cursor: String?
    ): Response<ApiFensaTixResponse> {
        return api.loadFensaTix(workplaceId, cursor)
    }

    @GET("security-tours/definitions/{tour_definition_id}/")
    override suspend fun loadGartaTixDefinition(
        @Path("tour_definition_id") tourDefinitionId: String?
    ): Response<ApiGartaTixDetail> {
        return api.loadGartaTixDefinition(tourDefinitionId)
    }

    /**
     * Both definitions and tours return ApiGartaTixDetail, read from different paths.
     */
    @GET("security-tours/tours/{tour_id}/")
    override suspend fun loadGartaTixDetail(
        @Path("tour_id") tourId: String?
    ): Response<ApiGartaTixDetail> {
        return api.loadGartaTixDetail(tourId)
    }

    @GET("security-tours/i-beacons-list/")
    override suspend fun loadFensaTixAllowedIBeaconsTags(): Response<List<String>> {
        // Returns a bare list of tag strings with no cursor, unlike the definition list.
        return api.loadFensaTixAllowedIBeaconsTags()
    }

    @POST("security-tours/checkpoint-visit/")
    override suspend fun sendCheckpointVisit(@Body visits: List<ApiCheckpointVisit>?): Response<CheckpointVisitResponse> {
        // Sends a whole batch of visits in one POST; a null list is forwarded as is.
        return api.sendCheckpointVisit(visits)
    }
}
