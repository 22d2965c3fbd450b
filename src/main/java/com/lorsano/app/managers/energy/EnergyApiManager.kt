/*
 * Wraps each energy REST call in a NetworkResult so callers get a status instead of an exception.
 * Each public loader awaits one service call and converts the Retrofit Response through the
 * private toResult extension. Any thrown Exception becomes a Failure result that carries it. The
 * only state is the two injected collaborators, and toResult may call logoutManager.logout(true),
 * so one load can end the session.
 */
package com.lorsano.app.managers.energy

import androidx.activity.j_2
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.energy.EnergyService
import retrofit2.Response
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.api.model3.ApiSensorDataGraph
import app.api.model3.ApiSensorGroup
import app.api.model3.ApiSensorGroupDetail

/**
 * Loads energy-related data from REST API
 *
 * @property energyService To handle REST calls to API
 * @property logoutManager To logout user, if he is unauthorized
 */

class EnergyApiManager(
    private val energyService: EnergyService,
    private val logoutManager: LogoutManager
) {
    /**
     * Exceptions from the call, such as network errors, never escape; they become Failure with the
     * exception as error.
     */
    suspend fun loadSensorGroups(): NetworkResult<List<ApiSensorGroup>> =
        try {
            energyService.loadSensorGroups().toResult()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun loadSensorGroupDetail(sensorGroupId: String): NetworkResult<ApiSensorGroupDetail> {
        return try {
            energyService.loadSensorGroupDetail(sensorGroupId).toResult()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadSensorDataRegularGraph(
        constructionId: String,
        graphId: String,
        sensorGroupTypeId: String,
        graphFromDate: String,
        graphToDate: String
    ): NetworkResult<ApiSensorDataGraph> =
        try {
            // Arguments pass through unchanged and in the same order; no date format is checked
            // here.
            energyService.loadSensorDataRegularGraph(
                constructionId,
                graphId,
                sensorGroupTypeId,
                graphFromDate,
                graphToDate
            ).toResult()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun loadSensorDataComparisonGraph(
        constructionId: String,
        graphId: String
    ): NetworkResult<ApiSensorDataGraph> =
        try {
            energyService.loadSensorDataComparisonGraph(
                constructionId,
                graphId
            ).toResult()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    // PRIVATE

    private fun <T> Response<T>.toResult(): NetworkResult<T> {
       // Branches are tried top to bottom and the first match wins; only the success branches read
       // body(), and only the j_2.c0 branch reads errorBody().
       return when {
            j_2.i0(this) -> {
                NetworkResult(ResourceStatus.Success, data = body())
            }
            j_2.j0(this) || j_2.k0(this) -> {
                NetworkResult(ResourceStatus.Success, data = body())
            }
            j_2.c0(this) -> {
                NetworkResult(ResourceStatus.Error, errorBody = errorBody())
            }
            j_2.o0(this) -> {
                // Logout runs before the result is returned, and the caller then gets Loading2
                // with no data.
                logoutManager.logout(true)
                NetworkResult(ResourceStatus.Loading2)
            }
            j_2.d0(this) -> {
                NetworkResult(ResourceStatus.Forbidden)
            }
            j_2.g0(this) -> {
                NetworkResult(ResourceStatus.Failure2)
            }
            // HTTP 408 is Request Timeout; it is checked only after every j_2 test fails, and any
            // other unmatched response becomes NoConnection.
            code() == 408 -> {
                NetworkResult(ResourceStatus.Timeout)
            }
            else -> {
                NetworkResult<T>(ResourceStatus.NoConnection)
            }
        }
    }
}
