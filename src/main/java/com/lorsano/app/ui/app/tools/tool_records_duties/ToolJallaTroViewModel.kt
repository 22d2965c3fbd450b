/*
 * Loads a tool's duty records through jallaTroApiManager, filtered by the tool id and date range
 * from the base class. A cursor can be passed in to fetch a further page. The field searchQuery
 * carries the next-page cursor between calls and is shared with the scroll listener, which reads
 * it both to decide whether more pages exist and to detect a failed load. Results without a cursor
 * go to jallaTro, later pages to searchedJallaTro.
 */
package com.lorsano.app.ui.app.tools.tool_records_duties

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.records_duties.JallaTroApiManager
import com.lorsano.app.managers.tools.ToolsApiManager
import com.lorsano.app.services.tools.model.ToolScreenType
import com.lorsano.app.ui.base.BaseToolViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import records.duty.RecordDuty
import app.common.resource.ResourceStatus
import app.network.ServerApi
import app.secure.storage.GartaTixStore

class ToolJallaTroViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val toolsApiManager: ToolsApiManager,
    override val server: ServerApi,
    val jallaTroApiManager: JallaTroApiManager,
    override val secureDataSource: GartaTixStore
) : BaseToolViewModel() {

    /**
     * Despite its name this holds the server's next-page cursor, not user input.
     */
    var searchQuery: String? = ""
    val jallaTro = MutableLiveData<List<RecordDuty>>()
    val searchedJallaTro = MutableLiveData<List<RecordDuty>>()

    override fun getToolDataRequests(): List<Deferred<Any?>> {
        return listOf(
            loadToolDetailAsync(),
            loadToolDatePickerInitValuesAsync(ToolScreenType.UNIT_RECORDS)
        )
    }

    override fun getToolDetailRequests(): List<Deferred<Unit>> {
        // Called without a cursor, so its result lands in jallaTro.
        return listOf(viewModelScope.async(dispatchers.network) { loadJallaTroAsync() })
    }

    suspend fun loadJallaTroAsync(searchQuery: String? = null) {
        val recordDutiesState = jallaTroApiManager.loadJallaTro(
            toolId, searchQuery, dateFrom, dateTo
        )

        if (recordDutiesState.dataState == ResourceStatus.Success) {
            val apiRecordDuties = recordDutiesState.data
            val records = apiRecordDuties?.results?.map { it.toRecordDuty() }
            // Replaced before the branch below. A null nextCursor ends paging.
            this.searchQuery = apiRecordDuties?.nextCursor

            // A request without a cursor fills the main list; follow-up pages go to the second one
            if (searchQuery.isNullOrBlank()) {
                jallaTro.postValue(records)
            } else {
                searchedJallaTro.postValue(records)
            }
        } else {
            // Failure leaves the stored cursor untouched, which the scroll listener relies on to
            // clear its loading flag.
            resultLiveData.postValue(recordDutiesState)
        }
    }
}
