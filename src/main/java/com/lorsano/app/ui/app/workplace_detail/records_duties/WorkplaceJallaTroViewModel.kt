package com.lorsano.app.ui.app.workplace_detail.records_duties

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.ResourceStatus
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.records_duties.JallaTroApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import app.network.ServerApi
import app.secure.storage.GartaTixStore
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import records.duty.ApiJallaTro
import records.duty.RecordDuty
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class WorkplaceJallaTroViewModel(
    override val workplacesApiManager: WorkplacesApiManager,
    val secureDataSource: GartaTixStore,
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    val server: ServerApi,
    private val jallaTroApiManager: JallaTroApiManager,
    override val datePickerApiManager: DatePickerApiManager,
) : BaseWorkplaceDetailViewModel() {

    override val settings get() = server
    override val preferences get() = secureDataSource

    /**
     * Starts empty rather than null, so the first request counts as "no token". After each
     * successful load it holds the server's next cursor, or null when the response gives none.
     */
    var nextPageToken: String? = ""

    val jallaTroLiveData = MutableLiveData<List<RecordDuty>?>()
    val nextJallaTroLiveData = MutableLiveData<List<RecordDuty>?>()

    override val initialLoaders: List<Deferred<Any>> get() {
        return listOf(
            loadWorkplaceDetailAsync(),
            loadWorkplaceDatePickerInitValuesAsync(
                screenType = WorkplaceDetailScreenType.UNIT_RECORDS
            )
        )
    }

    override val contentLoaders: List<Deferred<Unit>> get() {
        // Content loads always start from the first page, whatever token a previous load left
        // behind.
        return listOf(loadJallaTroAsync(null))
    }

    fun loadNextJallaTro() {
        viewModelScope.launch(dispatchers.network) {
            // The token is read once before the request, so the page asked for is the one whose
            // result is published.
            val pageToken = nextPageToken

            loadJallaTroAsync(pageToken = pageToken).await()
        }
    }

    /**
     * A null or blank pageToken replaces the list in jallaTroLiveData. Any other token
     * publishes to nextJallaTroLiveData, so observers can tell a fresh list from an extra
     * page.
     */
    private fun loadJallaTroAsync(pageToken: String?): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) {
            val result = jallaTroApiManager.loadJallaTro(
                workplaceId, pageToken, dateFrom, dateTo
            )

            // posted: this runs on the network dispatcher
            if (result.dataState == ResourceStatus.Success) {
                // A null payload clears nextPageToken and publishes a null list.
                val apiDuties = result.data as ApiJallaTro?
                nextPageToken = apiDuties?.nextCursor

                val dutiesMapped = apiDuties?.results?.map { it.toRecordDuty() }

                // Without a page token this is the first page, otherwise a further one
                if (pageToken.isNullOrBlank()) {
                    jallaTroLiveData.postValue(dutiesMapped)
                } else {
                    nextJallaTroLiveData.postValue(dutiesMapped)
                }
            } else {
                // A failure goes to resultLiveData and leaves nextPageToken as it was, so the same
                // page can be requested again; a failed further page posts an empty page, so the list
                // still ends its loading.
                if (!pageToken.isNullOrBlank()) nextJallaTroLiveData.postValue(emptyList())
                resultLiveData.postValue(result)
            }
        }
}
