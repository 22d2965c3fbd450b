/*
 * Loads a workplace's barriers, then pages through each barrier's transits for the chosen date
 * range and filter, and reads or changes a lock's gate settings. The base view model consumes
 * `initialLoaders` first, which put the barrier list into `barriersData`. `contentLoaders` then
 * walk that list, give each barrier its first page of transits and cursor, and repost the list.
 * `loadNextTransits` uses the stored cursor to append later pages. The three public calls post
 * their final result to `errorEvents` whether or not it succeeded.
 */
package com.lorsano.app.ui.app.workplace_detail.barriers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.barriers.BarriersApiManager
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.locks.LocksApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import api.lock.ApiLockGateSettings
import api.lock.LockGateSettings
import app.barrier.ApiBarrierTransits
import app.barrier.WorkplaceBarrier
import app.common.resource.NetworkResult
import app.common.resource.DateUtils
import app.common.resource.ResourceStatus
import app.network.ServerApi
import app.secure.storage.GartaTixStore
import kotlin.collections.orEmpty
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import logging.ErrorLog

class WorkplaceBarriersViewModel(
    private val server: ServerApi,
    private val secureDataSource: GartaTixStore,
    override val dispatchers: AppModule.AppCoroutineDispatchers,

    override val workplacesApiManager: WorkplacesApiManager,
    override val datePickerApiManager: DatePickerApiManager,
    private val barriersApiManager: BarriersApiManager,
    private val locksApiManager: LocksApiManager
) : BaseWorkplaceDetailViewModel() {
    // MARK: - Events and streams

    val loadingEvents = SingleLiveEvent<Boolean>()

    /**
     * Transit loaders change the barrier objects inside this list in place, so observers receive
     * the same list instance again.
     */
    val barriersData = MutableLiveData<List<WorkplaceBarrier>?>()

    val selectedBarrierData = MutableLiveData<WorkplaceBarrier>()

    val barrierEvents = SingleLiveEvent<LockGateSettings>()

    /**
     * Receives failed results from the loaders. It also receives every final result, including
     * successes, from the three public methods.
     */
    val errorEvents = MutableLiveData<NetworkResult<out Any>>()

    // MARK: - Filter properties

    var barrierFilter = ""

    override val settings get() = server

    override val preferences get() = secureDataSource

    /**
     * Each read of this getter starts new coroutines, because `async` launches them at once. The
     * third one waits for the barrier list request.
     */
    override val initialLoaders: List<Deferred<Any>>
        get() = listOf(
            loadWorkplaceDetailAsync(),
            loadWorkplaceDatePickerInitValuesAsync(
                WorkplaceDetailScreenType.BARRIERS
            ),
            viewModelScope.async(dispatchers.network) {
                loadBarriersAsync().await()
            }
        )

    /**
     * Runs against whatever `barriersData.value` holds at that moment. If the list is null or
     * empty, no transits are requested.
     */
    override val contentLoaders: List<Deferred<Any>>
        get() = listOf(
            viewModelScope.async(dispatchers.network) {
                loadAllBarrierDataAsync().await()
            }
        )

    // MARK: - API calls

    private fun loadBarriersAsync() = viewModelScope.async {
        val data = barriersApiManager.loadWorkplaceBarriers(workplaceId)
        // On failure, the previous barrier list stays in place and only the error is posted.
        if (data.dataState == ResourceStatus.Success) {
            barriersData.postValue(data.data?.map { it.toWorkplaceBarrier() })
        } else {
            errorEvents.postValue(data)
        }
    }

    private fun loadAllBarrierDataAsync() = viewModelScope.async {
        // Requests run one barrier after another. A failure posts an error and the loop moves on
        // to the next barrier.
        barriersData.value.orEmpty().forEach { it ->
            val data = barriersApiManager.loadWorkplaceBarrierTransits(
                workplaceId, it.id,
                DateUtils.formatIsoDateTime(dateFrom),
                DateUtils.formatIsoDateTime(
                    dateTo
                ), null, barrierFilter
            )

            if (data.dataState == ResourceStatus.Success) {
                // Replaces any earlier transits with the first page and keeps the cursor that
                // `loadNextTransits` needs.
                it.transits =
                    data.data?.results?.map { barrier -> barrier.toBarrierTransit(server.baseUrl()) }
                        ?.toMutableList()
                it.transitsCursor = data.data?.nextCursor

                // Reposts after each barrier, so observers update once per successful barrier
                // rather than once at the end.
                barriersData.postValue(barriersData.value)
            } else {
                errorEvents.postValue(data)
            }
        }
    }

    fun loadNextTransits(barrierId: String) {
        // Starts as Error, so if the coroutine ends before the request returns, the completion
        // handler still posts an error result.
        var result = NetworkResult<ApiBarrierTransits>(ResourceStatus.Error, null)

        val asyncResult = viewModelScope.async {
            // If no barrier matches, the request goes out with a null cursor and its transits are
            // stored nowhere.
            val barrier = barriersData.value.orEmpty().firstOrNull { it.id == barrierId }

            result = barriersApiManager.loadWorkplaceBarrierTransits(
                workplaceId, barrierId,
                DateUtils.formatIsoDateTime(dateFrom),
                DateUtils.formatIsoDateTime(
                    dateTo
                ), barrier?.transitsCursor, barrierFilter
            )

            if (result.dataState == ResourceStatus.Success) {
                result.data?.results?.map { it.toBarrierTransit(server.baseUrl()) }?.let {
                    // Appends to the existing page. If the barrier has no transit list yet, the
                    // new page is dropped, but the cursor still moves forward.
                    barrier?.transits?.addAll(it)
                }
                barrier?.transitsCursor = result.data?.nextCursor

                if (barrier != null) {
                    selectedBarrierData.postValue(barrier)
                }
            }
        }

        // Logs the completion cause and reports the last result
        asyncResult.invokeOnCompletion {
            // `it` is the completion cause, which is null when the coroutine finished normally.
            ErrorLog.log(it)
            errorEvents.postValue(result)
        }
    }

    fun loadBarrierSettings(lockId: String) {
        var result = NetworkResult<ApiLockGateSettings>(ResourceStatus.Error, null)

        val asyncResult = viewModelScope.async {
            result = locksApiManager.loadGateSettings(workplaceId, lockId)

            if (result.dataState == ResourceStatus.Success) {
                // Stamps the requested lock id onto the model, so the consumer of `barrierEvents`
                // knows which lock the settings belong to.
                val settings = result.data?.toModel()?.apply { this.lockId = lockId }
                if (settings != null) {
                    barrierEvents.postValue(settings)
                }
            }
        }

        asyncResult.invokeOnCompletion {
            ErrorLog.log(it)
            errorEvents.postValue(result)
        }
    }

    fun updateBarrierSettings(lockId: String, type: String) {
        var result = NetworkResult<ApiLockGateSettings>(ResourceStatus.Error, null)

        val asyncResult = viewModelScope.async {
            result = locksApiManager.updateLockGateSettings(workplaceId, lockId, type)
            // `loadingEvents` carries only whether the update succeeded. It is true on success and
            // false otherwise.
            loadingEvents.postValue(result.dataState == ResourceStatus.Success)
        }

        asyncResult.invokeOnCompletion {
            ErrorLog.log(it)
            errorEvents.postValue(result)
        }
    }

}
