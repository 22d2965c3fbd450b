/*
 * Implements LocationService by forwarding each call to the implementation that Retrofit creates.
 * checkTracking fetches the tracking status, and sendLocation posts the given request as the body.
 * Both return the raw Retrofit Response, so callers must check the status and body themselves.
 */
package com.lorsano.app.services.location

import app.api.model.ApiLocationAddResponse
import app.api.model.ApiSendLocationRequest
import app.api.model.TrackingResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

class LocationNetworkService(retrofit: Retrofit) : LocationService {

    private val service = retrofit.create(LocationService::class.java)

    @GET("person/location/check-tracking/")
    override suspend fun checkTracking(): Response<TrackingResponse> = service.checkTracking()

    @POST("person/location/add/")
    override suspend fun sendLocation(@Body request: ApiSendLocationRequest): Response<ApiLocationAddResponse> = service.sendLocation(request)

}
