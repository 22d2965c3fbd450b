/*
 * Retrofit suspend calls for location: sendLocation posts an ApiSendLocationRequest and answers
 * with ApiLocationAddResponse, and checkTracking takes no arguments and returns a
 * TrackingResponse.
 */
package com.lorsano.app.services.location;

import app.api.model.ApiLocationAddResponse;
import app.api.model.ApiSendLocationRequest;
import app.api.model.TrackingResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LocationService {
    /**
     * The body is serialized by whatever converter is registered on the Retrofit instance, not by
     * this interface.
     */
    @POST("person/location/add/")
    Object sendLocation(@Body ApiSendLocationRequest body,
                        Continuation<? super Response<ApiLocationAddResponse>> continuation);

    @GET("person/location/check-tracking/")
    Object checkTracking(Continuation<? super Response<TrackingResponse>> result);

}
