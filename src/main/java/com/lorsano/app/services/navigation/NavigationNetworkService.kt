/*
 * Fetches the navigation entries as a list of NavigationType by forwarding its single call to a
 * Retrofit proxy of NavigationService created at construction.
 */
package com.lorsano.app.services.navigation

import com.lorsano.app.services.navigation.model.NavigationType
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET

class NavigationNetworkService(retrofit: Retrofit) : NavigationService {

    @JvmField
    val service: NavigationService = retrofit.create(NavigationService::class.java)

    @GET("navigation/")
    override suspend fun getNavigation(): Response<List<NavigationType>> = service.getNavigation()
}
