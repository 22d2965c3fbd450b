package com.lorsano.app.managers.barriers

import app.barrier.ApiBarrier
import app.barrier.ApiBarrierTransits
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.barriers.BarriersService
import com.lorsano.app.utils.isAccessDenied
import com.lorsano.app.utils.isResult
import com.lorsano.app.utils.isServerError
import com.lorsano.app.utils.isSuccessWithNoBody
import com.lorsano.app.utils.isUnauthorised
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import retrofit2.Response

class BarriersApiManager(private val barriersService: BarriersService,
                         private val logoutManager: LogoutManager) {

    /**
     * Any exception from the call, such as a network failure, becomes a Failure result instead of
     * propagating.
     */
    suspend fun loadWorkplaceBarrierTransits(
        authToken: String,
        workplaceId: String,
        barrierId: String,
        dateFrom: String,
        dateTo: String,
        cursor: String
    ): NetworkResult<ApiBarrierTransits> = try {
        handleResponse(
            barriersService.loadWorkplaceBarrierTransits(
                authToken,
                workplaceId,
                barrierId,
                dateFrom,
                dateTo,
                cursor
            )
        )
    } catch (ex: Exception) {
        NetworkResult(ResourceStatus.Failure, error = ex)
    }

    suspend fun loadWorkplaceBarriers(
        workplaceId: String
    ): NetworkResult<MutableList<ApiBarrier>> = try {
        handleResponse(
            barriersService.loadWorkplaceBarriers(
                workplaceId
            )
        )
    } catch (ex: Exception) {
        NetworkResult(ResourceStatus.Failure, error = ex)
    }

    fun <T : Any> handleResponse(response: Response<T>): NetworkResult<T> {
        return when {
            // A success with no body still counts as Success, so data may be null.
            response.isResult() || response.isSuccessWithNoBody() -> NetworkResult(
                ResourceStatus.Success,
                data = response.body()
            )
            // An unauthorised reply logs the user out and returns Loading2 rather than an error
            // status, so callers should not treat it as a failure.
            response.isUnauthorised() -> {
                logoutManager.logout(true)
                NetworkResult(ResourceStatus.Loading2)
            }
            response.isAccessDenied() -> NetworkResult(ResourceStatus.Forbidden)
            // Server errors map to Failure2, separate from the Failure used for thrown exceptions.
            response.isServerError() -> NetworkResult(ResourceStatus.Failure2)
            else -> NetworkResult(ResourceStatus.NoConnection)
        }
    }
}
