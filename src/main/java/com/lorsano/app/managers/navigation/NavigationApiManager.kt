/*
 * Fetches the navigation list through NavigationService and turns the outcome into a NetworkResult
 * instead of letting errors escape. A thrown exception becomes a Failure that carries that
 * exception. A returned Response goes through toApiResult, which yields Success with the body or
 * one of several statuses without a body.
 */
package com.lorsano.app.managers.navigation

import androidx.activity.j_2
import com.lorsano.app.services.navigation.NavigationService
import com.lorsano.app.services.navigation.model.NavigationType
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import retrofit2.Response

class NavigationApiManager constructor(private val navigationService: NavigationService) {

    suspend fun getNavigation(): NetworkResult<List<NavigationType>> =
        try {
            val navigationResponse = navigationService.getNavigation()
            navigationResponse.toApiResult()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    // Maps the HTTP response onto a result status; only successful responses carry the body.
    fun <T : Any> Response<T>.toApiResult(): NetworkResult<T> = when {
        // The predicates are checked top to bottom and the first match wins; a response that
        // matches none of them is reported as NoConnection.
        j_2.i0(this) || j_2.k0(this) -> NetworkResult(ResourceStatus.Success, body())
        j_2.c0(this) -> NetworkResult(ResourceStatus.Error)
        j_2.o0(this) -> NetworkResult(ResourceStatus.Unauthorized)
        j_2.d0(this) -> NetworkResult(ResourceStatus.Failure)
        else -> NetworkResult(ResourceStatus.NoConnection)
    }
}
