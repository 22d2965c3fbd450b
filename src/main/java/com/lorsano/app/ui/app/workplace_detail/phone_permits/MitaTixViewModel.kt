/*
 * A view model for a workplace's phone permits: it pages through the permit list, deletes a
 * permit, sends an SMS for one, and opens a permit's box and then polls the box lock for its
 * outcome. Each network call runs on the network dispatcher through workplacesApiManager or
 * locksApiManager. Results go out through SingleLiveEvent fields, and network results are also
 * posted to the shared resultData. Paging reads nextPageToken, searchQuery and showArchived on
 * every load. openBox chains into lockTrigger, which chains into checkLockResult.
 */
package com.lorsano.app.ui.app.workplace_detail.phone_permits

import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.locks.LocksApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.services.locks.model.ResponseType
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import extensions.hideLoading
import extensions.showLoading
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.lock.ApiCheckLockResponse
import api.lock.LockChangeActionResult
import api.lock.LockCheckActionResult
import app.network.ServerApi
import app.api.dto.BoxLock
import app.api.dto.PhonePermit
import app.api.dto.ApiMitaTixResponse
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

class MitaTixViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    private val server: ServerApi,
    override val workplacesApiManager: WorkplacesApiManager,
    override val datePickerApiManager: DatePickerApiManager,
    private val secureDataSource: GartaTixStore,
    private val locksApiManager: LocksApiManager
) : BaseWorkplaceDetailViewModel() {

    /**
     * Hands the injected server and secure store to BaseWorkplaceDetailViewModel under the names
     * it declares.
     */
    override val settings: ServerApi
        get() = server

    override val preferences: GartaTixStore
        get() = secureDataSource

    val searchResults: SingleLiveEvent<List<PhonePermit>?> = SingleLiveEvent()
    val mitaTix: SingleLiveEvent<List<PhonePermit>?> = SingleLiveEvent()
    val deleteResult = SingleLiveEvent<Unit?>()
    val sendSmsResult = SingleLiveEvent<Unit?>()
    val lockResult: SingleLiveEvent<LockChangeActionResult> = SingleLiveEvent()
    val lockCheckResult: SingleLiveEvent<LockCheckActionResult> = SingleLiveEvent()
    /**
     * Starts as a blank string, so the first loadNextMitaTix call is treated as a first-page load
     * and fills searchResults.
     */
    var nextPageToken: String? = ""
    /**
     * searchQuery and showArchived are read when a load starts, so changing them affects only the
     * next load.
     */
    var searchQuery: String = ""
    var showArchived = false

    /**
     * This is a getter and async starts eagerly, so every read of contentLoaders starts a new
     * first-page load.
     */
    override val contentLoaders: List<Deferred<Unit>>
        get() = listOf(
            loadMitaTixAsync(null)
        )

    /**
     * Also a getter: each read starts new date-picker and workplace-detail loads for the
     * PHONE_PERMITS screen.
     */
    override val initialLoaders: List<Deferred<Unit>>
        get() = listOf(
            loadWorkplaceDatePickerInitValuesAsync(WorkplaceDetailScreenType.PHONE_PERMITS),
            loadWorkplaceDetailAsync()
        )

    /**
     * Each UNKNOWN answer waits five seconds and calls itself again, so polling has no count
     * limit. It stops on a known type, a non-success status, a null payload or null type, or an
     * exception.
     */
    suspend fun checkLockResult(
        requestId: String,
        phonePermit: PhonePermit,
        lock: BoxLock,
        callback: (PhonePermit) -> Unit
    ) {
        try {
            val result = locksApiManager.checkRequestResult(requestId)
            // A success with null data or a null type posts nothing and never runs callback.
            if (result.dataState == ResourceStatus.Success) {
                val lockResult = result.data
                if (lockResult != null) {
                    val resultType = lockResult.type
                    if (resultType == ResponseType.UNKNOWN) {
                        // The lock has not answered yet, ask again later
                        delay(5000)
                        checkLockResult(requestId, phonePermit, lock, callback)
                    } else if (resultType != null) {
                        lockCheckResult.postValue(
                            LockCheckActionResult(
                                resultType,
                                lockResult.message
                            )
                        )
                        // callback runs only after a known result type has been posted to
                        // lockCheckResult.
                        callback(phonePermit)
                    }
                }
            } else {
                resultData.postValue(result)
            }
        } catch (e: Exception) {
            // On an exception, callback runs before ERROR is posted, so the caller is released
            // just as it would be on a definite answer.
            callback(phonePermit)
            lockCheckResult.postValue(LockCheckActionResult(ResponseType.ERROR))
        }
    }

    /**
     * Passes whatever cursor the previous load left. After the last page that cursor is null, so
     * this call reloads page one into searchResults.
     */
    fun loadNextMitaTix() {
        viewModelScope.launch {
            showLoading(resultData)
            loadMitaTixAsync(nextPageToken).await()
            hideLoading(resultData)
        }
    }

    private fun loadMitaTixAsync(pageToken: String?): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) {
            val result = workplacesApiManager.loadMitaTix(
                workplaceId,
                dateFrom,
                dateTo,
                pageToken,
                showArchived,
                searchQuery
            )
            if (result.dataState == ResourceStatus.Success) {
                val data = result.data?.toDomain()
                // A null or blank token marks the first page, which goes to searchResults; later
                // pages go to mitaTix, so observers can tell a fresh list from an appended
                // page.
                if (pageToken.isNullOrBlank()) {
                    searchResults.postValue(data?.results)
                } else {
                    mitaTix.postValue(data?.results)
                }
                // A null cursor from the server means no further page; the next
                // loadNextMitaTix call then passes null and is treated as a first-page load.
                nextPageToken = data?.nextCursor
            } else {
                // Resetting to blank makes the next loadNextMitaTix start again from the first
                // page.
                nextPageToken = ""
                resultData.postValue(result)
            }
        }

    fun deletePhonePermit(phonePermitId: String) {
        // Seeded with Loading so the completion handler always has a value to post.
        var newResult = NetworkResult<Unit>(ResourceStatus.Loading)
        val asyncResult = viewModelScope.async(dispatchers.network) {
            newResult = workplacesApiManager.deletePhonePermit(workplaceId, phonePermitId)
            if (newResult.dataState == ResourceStatus.Success) {
                withContext(dispatchers.main) {
                    // The null payload only signals success. It is set on the main dispatcher, and
                    // this happens before the completion handler posts to resultData.
                    deleteResult.setValue(null)
                }
            }
        }
        // Runs on success and failure alike, so resultData always receives the final result; on
        // cancellation before the call returns it still carries the Loading placeholder.
        asyncResult.invokeOnCompletion { resultData.postValue(newResult) }
    }

    fun sendSmsForPhonePermit(phonePermitId: String) {
        var newResult = NetworkResult<Unit>(ResourceStatus.Loading)
        val asyncResult = viewModelScope.async(dispatchers.network) {
            newResult = workplacesApiManager.sendSmsForPhonePermit(workplaceId, phonePermitId)
            if (newResult.dataState == ResourceStatus.Success) {
                withContext(dispatchers.main) {
                    sendSmsResult.setValue(null)
                }
            }
        }
        // Same pattern as deletePhonePermit: resultData gets the final result whether the call
        // succeeded or failed.
        asyncResult.invokeOnCompletion { resultData.postValue(newResult) }
    }

    /**
     * onSuccess and onOpenSuccess run on the network dispatcher, not the main thread.
     * onOpenSuccess is called only after a box lock has been triggered and its polling has ended.
     */
    fun openBox(
        phonePermit: PhonePermit,
        onSuccess: (PhonePermit) -> Unit,
        onOpenSuccess: (PhonePermit) -> Unit
    ) {
        // Loading placeholder for the completion handler, as in deletePhonePermit.
        var newResult = NetworkResult<ApiMitaTixResponse.ApiPhonePermit>(ResourceStatus.Loading)
        val asyncResult = viewModelScope.async(dispatchers.network) {
            newResult = workplacesApiManager.openPhonePermitBox(workplaceId, phonePermit.id)
            if (newResult.dataState == ResourceStatus.Success) {
                val data = newResult.data?.toDomain()
                if (data != null) {
                    // Receives the updated permit returned by the server, not the permit that was
                    // passed in.
                    onSuccess(data)

                    val boxLock = data.boxLock

                    if (boxLock != null) {
                        // lockTrigger starts its own coroutine, so openBox's completion and its
                        // resultData post do not wait for the lock.
                        lockTrigger(boxLock, data, onOpenSuccess)
                    }
                }
            }
        }
        asyncResult.invokeOnCompletion { resultData.postValue(newResult) }
    }

    private fun lockTrigger(
        lock: BoxLock,
        phonePermit: PhonePermit,
        callback: (PhonePermit) -> Unit
    ) {
        var newResult = NetworkResult<ApiCheckLockResponse?>(ResourceStatus.Loading)
        val asyncResult = viewModelScope.async(dispatchers.network) {
            newResult = locksApiManager.lockTrigger(workplaceId, lock.id, 1)
            if (newResult.dataState == ResourceStatus.Success) {
                val data = newResult.data
                // The immediate trigger answer is posted even when its result is null, giving a
                // null type. Polling follows only when the server returned a requestId.
                lockResult.postValue(LockChangeActionResult(data?.result?.type, data?.result?.message))
                data?.requestId?.let { requestId ->
                    checkLockResult(requestId, phonePermit, lock, callback)
                }
            } else {
                // On failure lockResult gets ERROR, and the failed result itself reaches
                // resultData through the completion handler.
                lockResult.postValue(LockChangeActionResult(ResponseType.ERROR))
            }
        }
        asyncResult.invokeOnCompletion { resultData.postValue(newResult) }
    }
}
