/*
 * Implements GenericService by passing the latest-app-version call to the implementation that
 * Retrofit creates, and returns the raw Response.
 */
package com.lorsano.app.services.generic

import app.version.ApiAppVersion
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET

class GenericNetworkService(retrofit: Retrofit) : GenericService {

    private val service = retrofit.create(GenericService::class.java)

    @GET("app-version/")
    override suspend fun getLastVersion(): Response<ApiAppVersion> = service.getLastVersion()

}
