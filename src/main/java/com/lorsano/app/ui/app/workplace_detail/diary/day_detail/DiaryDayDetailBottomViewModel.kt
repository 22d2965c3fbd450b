package com.lorsano.app.ui.app.workplace_detail.diary.day_detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.managers.options.OptionsApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import app.api.dto.ApiDiaryDay
import app.api.dto.ApiDiaryDayExport
import app.api.dto.DiaryDay
import app.api.dto.DiaryDayExportBody
import extensions.hideLoading
import extensions.showLoading
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import timber.log.Timber

class DiaryDayDetailBottomViewModel(
    private val date: LocalDate,
    private val workplaceId: String
) : BaseViewModel() {

    /**
     * Null means no diary day exists for this date.
     */
    private val detailEvent = MutableLiveData<DiaryDay?>()
    private val vehicleTagsEvent = MutableLiveData<List<SelectableOption>?>()
    private val exportsEvent = MutableLiveData<List<DiaryDayExport>?>()

    // Full download URL of a freshly generated export
    private val exportUrl = MutableLiveData<String>()

    @Inject lateinit var workplacesApiManager: WorkplacesApiManager
    @Inject lateinit var optionsApiManager: OptionsApiManager
    @Inject lateinit var dispatchers: CoroutineContextProvider

    fun loadDiaryDayAsync() = viewModelScope.launch(dispatchers.io) {
        val result = workplacesApiManager.loadDiaryDay(workplaceId, date)
        when (result.status) {
            ResourceStatus.Success -> {
                detailEvent.postValue(result.data?.toDiaryDay(server.baseUrl()))
            }
            // Posting null here matters because saveDiaryNote treats a null detail as "no day yet"
            // and creates it instead of editing.
            ResourceStatus.NotFound -> {
                detailEvent.postValue(null)
                // Checking treeCount skips logging work when no Timber tree is planted.
                if (Timber.treeCount() > 0) Timber.d("Diary day not found")
            }
            else -> loading.postValue(result)
        }
    }

    fun loadVehicleTagsAsync() = viewModelScope.launch(dispatchers.io) {
        val result = optionsApiManager.loadDiaryTypeVehiclesOptions()
        if (result.status == ResourceStatus.Success) {
            vehicleTagsEvent.postValue(result.data?.toSelectableOptions())
        } else {
            // Failures go to loading rather than clearing the existing vehicle tags.
            loading.postValue(result)
        }
    }

    fun loadExports() = viewModelScope.launch {
        loading.showLoading()
        // join keeps hideLoading from running until the exports request has posted its result.
        // loadExportsAsync itself never touches the loading indicator.
        loadExportsAsync().join()
        loading.hideLoading()
    }

    fun loadExportsAsync() = viewModelScope.launch(dispatchers.io) {
        val result = workplacesApiManager.loadDiaryDayExports(workplaceId, date)
        if (result.status == ResourceStatus.Success) {
            exportsEvent.postValue(result.data?.map { it.toDomain(server.baseUrl()) })
        } else {
            loading.postValue(result)
        }
    }

    fun saveDiaryNote(note: String) {
        // Starts as Loading so the completion handler always has a value to post, even when the
        // request never ran.
        var result = NetworkResult<ApiDiaryDay>(ResourceStatus.Loading)
        val asyncResult = viewModelScope.async(dispatchers.io) {
            // Create the diary day when none is loaded yet, otherwise edit it
            result = if (detailEvent.value == null)
                workplacesApiManager.createDiaryDay(workplaceId, note, date)
            else
                workplacesApiManager.editDiaryDay(workplaceId, note, date)

            if (result.status == ResourceStatus.Success) {
                detailEvent.postValue(result.data?.toDiaryDay(server.baseUrl()))
            } else if (Timber.treeCount() > 0) {
                Timber.e(null as Throwable?, "CREATE OR EDIT diary day FAILED")
            }
        }
        // Runs on normal completion, failure or cancellation. If the request never assigned a
        // result, the initial Loading value is what gets posted to loading.
        asyncResult.invokeOnCompletion {
            Timber.e(it)
            loading.postValue(result)
        }
    }

    fun generateExportAndDownload(exportParams: DiaryDayExportBody) {
        var result = NetworkResult<ApiDiaryDayExport>(ResourceStatus.Loading)
        val asyncResult = viewModelScope.async(dispatchers.io) {
            result = workplacesApiManager.createDiaryDayExport(workplaceId, date, exportParams)
            if (result.status == ResourceStatus.Success) {
                // The returned exportUrl is relative, so the server base is prepended to form the
                // full download URL.
                exportUrl.postValue(server.baseUrl() + result.data?.exportUrl)
            } else if (Timber.treeCount() > 0) {
                Timber.e(null as Throwable?, "CreateDiaryDayExport FAILED")
            }
        }
        asyncResult.invokeOnCompletion {
            Timber.e(it)
            loading.postValue(result)
        }
    }
}
