/*
 * Loads the diary day for one workplace and date, the day's export list and the vehicle tag
 * options, then saves the day's note and requests new exports. Successful data goes out through
 * single-shot events, while failures and loading state are posted to resultData. Each request
 * reads workplaceId and date when it runs, so both must be set before the loaders or actions
 * start. saveDiaryNote picks between create and edit from the last value posted to detailEvent, so
 * it depends on the diary day load having finished first.
 */
package com.lorsano.app.ui.app.workplace_detail.diary.day_detail

import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.options.OptionsApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import app.api.dto.ApiDiaryDay
import app.api.dto.ApiDiaryDayExport
import app.api.dto.DiaryDay
import app.api.dto.DiaryDayExport
import app.api.dto.DiaryDayExportBody
import app.api.dto.TypeVehicleTag
import extensions.hideLoading
import extensions.showLoading
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.network.ServerApi
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import app.secure.storage.GartaTixStore
import timber.log.Timber

class DiaryDayDetailBottomViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val workplacesApiManager: WorkplacesApiManager,
    val optionsApiManager: OptionsApiManager,
    val server: ServerApi,
    override val datePickerApiManager: DatePickerApiManager,
    val secureDataSource: GartaTixStore
) : BaseWorkplaceDetailViewModel() {

    override val settings get() = server
    override val preferences get() = secureDataSource

    /**
     * Read once when the view model is built, so a later change in the store is not reflected
     * here.
     */
    val token = secureDataSource.getSiteName()
    /**
     * Defaults to today in the device's time zone, and every load, save and export uses it.
     * Changing it affects only requests started afterwards.
     */
    var date = LocalDate.now(ZoneId.systemDefault())

    /**
     * Single-shot events deliver each value once, so an observer that subscribes later does not
     * replay an old day, item list or message.
     */
    // A null detail means no diary day exists for this date.
    val detailEvent = SingleLiveEvent<DiaryDay?>()
    val itemsEvent = SingleLiveEvent<List<DiaryDayExport>>()
    val exportsEvent = SingleLiveEvent<List<TypeVehicleTag>>()
    /** Full download URL of a freshly generated export. */
    val messageEvent = SingleLiveEvent<String>()

    /**
     * Because this is a getter, every read builds new Deferreds, and async starts the three diary
     * requests right away on the network dispatcher. Reading it twice therefore repeats all of
     * them. The run and direct async forms behave the same.
     */
    override val contentLoaders: List<Deferred<Any>>
        get() = listOf(
            loadWorkplaceDetailAsync(),
            viewModelScope.run { async(dispatchers.network) { loadDiaryDayAsync() } },
            viewModelScope.async(dispatchers.network) { loadExportsAsync() },
            viewModelScope.run { async(dispatchers.network) { loadVehicleTagsAsync() } }
        )

    override val initialLoaders: List<Deferred<Any>>
        get() = listOf()

    /**
     * Both NotFound and a Success without data post null. That null makes a later saveDiaryNote
     * create the day instead of editing it.
     */
    private suspend fun loadDiaryDayAsync() {
        val result = workplacesApiManager.loadDiaryDay(workplaceId, date)
        when (result.dataState) {
            ResourceStatus.Success -> {
                detailEvent.postValue(result.data?.toDiaryDay(server.baseUrl()))
            }
            ResourceStatus.NotFound -> {
                detailEvent.postValue(null)
                if (Timber.treeCount > 0) Timber.d("Diary day not found")
            }
            else -> resultData.postValue(result)
        }
    }

    private suspend fun loadVehicleTagsAsync() {
        val result = optionsApiManager.loadDiaryTypeVehiclesOptions()
        if (result.dataState == ResourceStatus.Success) {
            exportsEvent.postValue(result.data?.buildSelectableOptions())
        } else {
            // Failures go to the result rather than clearing the existing vehicle tags.
            resultData.postValue(result)
        }
    }

    /**
     * Manual refresh of the export list, wrapped in the loading indicator, for use outside
     * contentLoaders.
     */
    fun loadExports() = viewModelScope.launch(dispatchers.io) {
        resultData.showLoading()
        // hideLoading runs only after the exports request has posted its result.
        // loadExportsAsync itself never touches the loading indicator.
        loadExportsAsync()
        resultData.hideLoading()
    }

    /**
     * Shared by contentLoaders and loadExports. Each export is mapped with the server base URL, so
     * relative paths become usable ones.
     */
    private suspend fun loadExportsAsync() {
        val result = workplacesApiManager.loadDiaryDayExports(workplaceId, date)
        if (result.dataState == ResourceStatus.Success) {
            itemsEvent.postValue(result.data?.map { it.toDomain(server.baseUrl()) })
        } else {
            resultData.postValue(result)
        }
    }

    fun saveDiaryNote(note: String) {
        // Starts as Loading and is captured by the coroutine below, so the completion handler
        // reads whatever value the request last assigned.
        var result = NetworkResult<ApiDiaryDay>(ResourceStatus.Loading)
        val asyncResult = viewModelScope.async(dispatchers.io) {
            // Create the diary day when none is loaded yet, otherwise edit it
            result = if (detailEvent.value == null)
                workplacesApiManager.createDiaryDay(workplaceId, note, date)
            else
                workplacesApiManager.editDiaryDay(workplaceId, note, date)

            if (result.dataState == ResourceStatus.Success) {
                // Replacing the detail with the server's copy means the next save edits this day
                // rather than creating it again.
                detailEvent.postValue(result.data?.toDiaryDay(server.baseUrl()))
            } else if (Timber.treeCount > 0) {
                Timber.e(null as Throwable?, "CREATE OR EDIT diary day FAILED")
            }
        }
        // Runs on normal completion, failure or cancellation. If the request never assigned a
        // result, the initial Loading value is what gets posted.
        asyncResult.invokeOnCompletion {
            Timber.e(it)
            resultData.postValue(result)
        }
    }

    /**
     * Sends the export options for the current workplace and date. On success, the download
     * address goes out through messageEvent.
     */
    fun generateExportAndDownload(exportParams: DiaryDayExportBody) {
        var result = NetworkResult<ApiDiaryDayExport>(ResourceStatus.Loading)
        val asyncResult = viewModelScope.async(dispatchers.io) {
            result = workplacesApiManager.createDiaryDayExport(workplaceId, date, exportParams)
            if (result.dataState == ResourceStatus.Success) {
                // The address is the server base URL with the export path returned by the request
                // appended directly.
                messageEvent.postValue(server.baseUrl() + result.data?.getExportUrl())
            } else if (Timber.treeCount > 0) {
                Timber.e(null as Throwable?, "CreateDiaryDayExport FAILED")
            }
        }
        // As with saveDiaryNote, resultData gets the final result whether the request succeeded or
        // failed.
        asyncResult.invokeOnCompletion {
            Timber.e(it)
            resultData.postValue(result)
        }
    }
}
