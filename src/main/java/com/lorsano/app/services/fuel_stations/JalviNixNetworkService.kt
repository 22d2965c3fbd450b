/*
 * Implements JalviNixService by delegating the fuel-station overview call to the implementation
 * that Retrofit creates, and returns the raw Response.
 */
package com.lorsano.app.services.fuel_stations

import app.fuelstation.api.ApiFuelStation
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET

class JalviNixNetworkService(retrofit: Retrofit) : JalviNixService {

    private val service = retrofit.create(JalviNixService::class.java)

    @GET("fuel/list/")
    override suspend fun getStationsOverview(): Response<List<ApiFuelStation>> =
        service.getStationsOverview()
}
