/*
 * Wraps the barrier calls of BarriersService into NetworkResult values. Each load method awaits
 * the service call and passes the Retrofit Response to handleResponse, which maps it to a status.
 * Any exception thrown during the call becomes a Failure result instead. handleResponse can also
 * log the user out through LogoutManager as a side effect.
 */
package com.lorsano.app.managers.barriers

import app.barrier.ApiBarrier
import app.barrier.ApiBarrierTransits
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.barriers.BarriersService
import androidx.activity.d0
import androidx.activity.i0
import androidx.activity.isServerError
import androidx.activity.k0
import androidx.activity.o0
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import retrofit2.Response

class BarriersApiManager(private val barriersService: BarriersService,
                         private val logoutManager: LogoutManager) {

    suspend fun loadWorkplaceBarrierTransits(
        workplaceId: String,
        barrierId: String,
        dateFrom: String,
        dateTo: String,
        cursor: String?,
        query: String?
    ): NetworkResult<ApiBarrierTransits> = try {
        handleResponse(
            barriersService.loadWorkplaceBarrierTransits(
                workplaceId,
                barrierId,
                dateFrom,
                dateTo,
                cursor,
                query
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

    /**
     * Branches are tried in order and the first match wins, so a response passing i0() or k0() is
     * Success even if later checks would also hold. body() may be null there.
     */
    fun <T : Any> handleResponse(response: Response<T>): NetworkResult<T> {
        return when {
            response.i0() || response.k0() -> NetworkResult(
                ResourceStatus.Success,
                data = response.body()
            )
            response.o0() -> {
                // Logout is requested before the Loading2 result is returned, so callers get that
                // status only after logout(true) has been called.
                logoutManager.logout(true)
                NetworkResult(ResourceStatus.Loading2)
            }
            response.d0() -> NetworkResult(ResourceStatus.Forbidden)
            response.isServerError -> NetworkResult(ResourceStatus.Failure2)
            else -> NetworkResult(ResourceStatus.NoConnection)
        }
    }
}
