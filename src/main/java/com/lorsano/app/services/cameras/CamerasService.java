/*
 * Retrofit endpoints for workplace camera data: live-view and recording access checks, picture and
 * recording lists, camera groups, camera options, speaker-call logging and wiper triggering. Each
 * method takes a trailing Continuation, so it runs as a coroutine suspend call. Each returns a
 * Response wrapper, so callers must check isSuccessful(); a non-2xx status does not throw, and
 * only transport failures do. Relative paths resolve against the base URL set on the Retrofit
 * instance. Any query argument passed as null is dropped from the URL.
 */
package com.lorsano.app.services.cameras;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import api.cameras.ApiCameraAlarmsRecords;
import api.cameras.ApiCameraCheck;
import api.cameras.ApiCameraLiveViewInfo;
import api.cameras.ApiCameraOption;
import api.cameras.ApiCameraPhoto;
import api.cameras.ApiCameraRecordsViewCheck;
import api.cameras.ApiCamerasGroups;
import api.cameras.ApiCheckCameraLiveRequestBody;
import api.cameras.ApiLogCameraSpeakerCallResponse;

public interface CamerasService {

    /**
     * GET form of the live-view check, which sends no body. The POST overload below hits the same
     * URL with a request body.
     */
    @GET("workplace/{workplace_id}/cameras/live-view-check/{client_id}/")
    Object checkCameraLiveView(
            @Path("workplace_id") String workplaceIdentifier,
            @Path("client_id") String cameraClientIdentifier,
            Continuation<? super Response<ApiCameraLiveViewInfo>> continuation
    );

    /**
     * Same URL as the GET overload, but sent as POST. The Gson-serialised
     * ApiCheckCameraLiveRequestBody becomes the request body.
     */
    @POST("workplace/{workplace_id}/cameras/live-view-check/{client_id}/")
    Object checkCameraLiveView(
            @Path("workplace_id") String workplaceIdentifier,
            @Path("client_id") String cameraClientIdentifier,
            @Body ApiCheckCameraLiveRequestBody apiCheckCameraLiveRequestBody,
            Continuation<? super Response<ApiCameraLiveViewInfo>> continuation
    );

    /**
     * The camera selection travels in the JSON body instead of the path, so this URL names no
     * camera.
     */
    @POST("workplace/{workplaceId}/cameras/records-view-check/")
    Object checkCameraRecordsView(@Path("workplaceId") String workplaceIdentifier,
                                  @Body ApiCameraCheck checkCamera,
                                  Continuation<? super Response<ApiCameraRecordsViewCheck>> continuation
    );

    /**
     * Unlike the other camera calls, the camera id here is an int, which Retrofit turns into text
     * for the path segment. start, end and actual_picture_id are optional and left out when null.
     */
    @GET("workplace/{workplaceId}/cameras/{camera_identifier}/pictures/")
    Object loadCameraPhotos(@Path("workplaceId") String workplaceIdentifier,
                            @Path("camera_identifier") int cameraIdentifier,
                            @Query("start") String startTime,
                            @Query("end") String endTime,
                            @Query("actual_picture_id") String actualPictureId,
                            Continuation<? super Response<List<ApiCameraPhoto>>> continuation
    );

    /**
     * The path is workplace records and not a camera path, so camera_identifier and date filter by
     * query. Each is dropped when null, which widens the result.
     */
    @GET("workplace/{workplaceId}/records/")
    Object loadCameraRecords(@Path("workplaceId") String workplaceIdentifier,
                             @Query("camera_identifier") String cameraIdentifier,
                             @Query("date") String date,
                             Continuation<? super Response<ApiCameraAlarmsRecords>> continuation
    );

    /**
     * start, end and client_id are optional filters. With all three null, the request is just the
     * bare v3 path.
     */
    @GET("workplace/{workplaceId}/cameras/v3/")
    Object loadCamerasGroups(@Path("workplaceId") String workplaceIdentifier,
                             @Query("start") String startTime,
                             @Query("end") String endTime,
                             @Query("client_id") String clientIdentifier,
                             Continuation<? super Response<ApiCamerasGroups>> continuation
    );

    /**
     * q is a free-text filter. Passing null sends no q parameter.
     */
    @GET("workplace/{workplaceId}/records/cameras-options/")
    Object loadCamerasList(@Path("workplaceId") String workplaceIdentifier,
                           @Query("q") String filter,
                           Continuation<? super Response<List<ApiCameraOption>>> continuation
    );

    /**
     * The POST carries no body. Both ids go only in the path.
     */
    @POST("workplace/{workplace_id}/cameras/call-speaker/{speaker_id}/")
    Object logCameraSpeakerCall(
            @Path("workplace_id") String workplaceIdentifier,
            @Path("speaker_id") String cameraSpeakerIdentifier,
            Continuation<? super Response<ApiLogCameraSpeakerCallResponse>> continuation
    );

    /**
     * The path is built under camera/ and not under a workplace, with the single argument filling
     * the cameraId segment. The body type is Object, so no specific model is parsed.
     */
    @PUT("camera/{cameraId}/trigger-wiper/")
    Object triggerCameraWiper(@Path("cameraId") String workplaceIdentifier,
                              Continuation<? super Response<Object>> continuation
    );

}
