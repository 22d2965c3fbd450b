/*
 * Fetches the fuel station overview through the service and wraps it in a NetworkResult, turning
 * any thrown Exception into Failure carrying that exception. Its toResult maps fewer cases than
 * the energy manager's and never logs out.
 */
package com.lorsano.app.managers.events

import app.fuelstation.api.ApiFuelStation
import com.lorsano.app.services.fuel_stations.JalviNixService
import retrofit2.Response
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import androidx.activity.j_2

/**
 * Loads fuel stations related data from REST API
 */
class JalviNixApiManager(
    private val jalviNixService: JalviNixService
) {

    suspend fun loadStations(): NetworkResult<List<ApiFuelStation>> {
        return try {
            jalviNixService.getStationsOverview().toResult()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }


    // PRIVATE

    private fun <T> Response<T>.toResult(): NetworkResult<T> = when {
        // First match wins; any response failing all three checks, whatever its code, becomes
        // NoConnection.
        j_2.i0(this) -> NetworkResult(ResourceStatus.Success, data = body())
        j_2.o0(this) -> NetworkResult(ResourceStatus.Loading2)
        j_2.d0(this) -> NetworkResult(ResourceStatus.Failure)
        else -> NetworkResult(ResourceStatus.NoConnection)
    }
}
