/*
 * Loads a workplace record and its date picker start values into LiveData that the screen
 * observes, and runs the loaders a subclass supplies in a set order. loadAllData awaits
 * initialLoaders and then contentLoaders, while loadContentData awaits only contentLoaders. Both
 * raise resultData's loading state and post false to loading when they start. The async loaders
 * read workplaceId, so it must be set before they run; they fill workplaceDescriptor, sections and
 * workplaceDetail, and send failures to resultData.
 */
package com.lorsano.app.ui.base

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import common.ContentReadyRunnable
import app.datepicker.api.ApiDatePickerInitValues
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.model3.CountedLabel
import logging.ErrorLog
import app.network.ServerApi
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore
import extensions.hideLoading
import extensions.showLoading
import app.vehicle.ApiWorkplace
import app.vehicle.Workplace
import app.vehicle.allScreens
import app.vehicle.toWorkplaceDetail

/**
 * Abstract base class for workplace detail view model.
 *
 * This view model loads date picker data and workplace data.
 */
abstract class BaseWorkplaceDetailViewModel : BaseDateSelectViewModel() {
    abstract val settings: ServerApi

    abstract val preferences: GartaTixStore

    abstract val workplacesApiManager: WorkplacesApiManager

    abstract val datePickerApiManager: DatePickerApiManager

    /**
     * Awaited before contentLoaders in loadAllData. A Deferred completes only once, so awaiting
     * the same instance again returns its stored result or rethrows its stored failure unless the
     * getter builds new ones.
     */
    abstract val initialLoaders: List<Deferred<Any>>

    abstract val contentLoaders: List<Deferred<Any>>

    /**
     * Built from the loaded workplace's id and name by loadWorkplaceDetailAsync. It stays null
     * until a successful load returns data.
     */
    var workplaceDescriptor: WorkplaceDescriptor? = null

    /** The screen's request result under the name the workplace detail screens use. */
    var resultData: MutableLiveData<NetworkResult<Any?>> by ::loadingResult

    val sections: MutableLiveData<List<CountedLabel>> = MutableLiveData()

    /**
     * Posted false when a load starts. It is posted true when loadContentData ends or loadAllData
     * fails. A successful loadAllData leaves it false here and schedules ContentReadyRunnable
     * instead.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * When empty, loadWorkplaceDetailAsync returns without sending a request.
     */
    var workplaceId: String = ""

    val workplaceDetail: MutableLiveData<Workplace> = MutableLiveData()

    fun loadAllData() {
        viewModelScope.launch(dispatchers.io) {
            loading.postValue(false)
            resultData.showLoading()
            // Initial loaders are awaited one by one, in list order, and all of them finish before
            // any content loader is awaited. A failure is logged by the completion handler, and
            // loading is cleared before this coroutine returns.
            try {
                initialLoaders.forEach {
                    it.invokeOnCompletion { throwable -> ErrorLog.log(throwable) }
                    it.await()
                }
                contentLoaders.forEach {
                    it.invokeOnCompletion { throwable -> ErrorLog.log(throwable) }
                    it.await()
                }
            } catch (e: Exception) {
                // Rethrowing cancellation lets the coroutine stop when viewModelScope is cleared.
                // Only other failures take the early-exit path.
                if (e is CancellationException) throw e
                resultData.hideLoading()
                loading.postValue(true)
                return@launch
            }
            // Scheduled on the main looper 200 ms after every loader has finished. This success
            // path does not hide loading itself.
            Handler(Looper.getMainLooper()).postDelayed(ContentReadyRunnable(this@BaseWorkplaceDetailViewModel), 200L)
        }
    }

    fun loadContentData() {
        viewModelScope.launch(dispatchers.io) {
            loading.postValue(false)
            resultData.showLoading()
            try {
                contentLoaders.forEach {
                    it.invokeOnCompletion { throwable -> ErrorLog.log(throwable) }
                    it.await()
                }
            } catch (e: Exception) {
                // Other failures are swallowed after being logged, so the loading reset below
                // runs. Cancellation propagates and skips it.
                if (e is CancellationException) throw e
            }
            // This point is reached when every content loader completed or one of them failed.
            resultData.hideLoading()
            loading.postValue(true)
        }
    }

    fun loadWorkplaceDatePickerInitValuesAsync(screenType: WorkplaceDetailScreenType): Deferred<Unit> {
        return viewModelScope.async(dispatchers.io) {
            val resource = datePickerApiManager.loadWorkplaceDatePickerInitValues(workplaceId, screenType)
            // A failed result goes only to resultData. A success with null data passes null to
            // setDatePickerInitValues.
            if (resource.dataState == ResourceStatus.Success) {
                val data = resource.data
                data?.let {
                    // The last selection saved in preferences is applied over the server values
                    // before they are set.
                    setDatePickerInitValues(
                        applyLastSelection(preferences, (data as ApiDatePickerInitValues).toDatePickerInitValues())
                    )
                } ?: run {
                    setDatePickerInitValues(null)
                }
            } else {
                resultData.postValue(resource)
            }
        }
    }

    fun loadWorkplaceDetail() {
        // Nothing awaits this Deferred; its completion handler only logs the outcome.
        loadWorkplaceDetailAsync().invokeOnCompletion {
            ErrorLog.log(it)
        }
    }

    fun loadWorkplaceDetailAsync(): Deferred<Unit> {
        return viewModelScope.async(dispatchers.io) {
            // Returns at once, with no request and no LiveData update.
            if (workplaceId.isEmpty()) {
                return@async
            }
            val resource = workplacesApiManager.loadWorkplace(workplaceId)
            if (resource.dataState == ResourceStatus.Success) {
                val apiWorkplace = resource.data as ApiWorkplace?
                val workplaceDetail = apiWorkplace?.toWorkplaceDetail(settings.baseUrl())
                workplaceDetail?.let {
                    workplaceDescriptor = WorkplaceDescriptor(
                        it.id,
                        it.name
                    )
                }
                // One bookmark per known screen, in the order of the screens
                val filteredSections = allScreens.mapNotNull { screen ->
                    workplaceDetail?.availableBookmarks?.firstOrNull {
                        // Keeps one bookmark per screen in allScreens, in screen order. For
                        // example, bookmarks for tabs B and A with screens A, B, C give [A, B].
                        // With no bookmarks, an empty list is still posted.
                        it.tab == screen.value
                    }
                }
                sections.postValue(filteredSections)
                workplaceDetail?.let {
                    this@BaseWorkplaceDetailViewModel.workplaceDetail.postValue(it)
                }
            } else {
                // On failure the stored barcode is set to an empty string before the error result
                // is posted.
                preferences.setBarcode("")
                resultData.postValue(resource)
            }
        }
    }

}
