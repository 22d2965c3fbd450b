/*
 * Loads a person's duty records page by page through a cursor. Each request runs loadJallaTroAsync
 * on the network dispatcher. A null or blank cursor fetches the first page into filteredRecords,
 * and any other cursor fetches a following page into records. On success the server's next cursor
 * is stored in nextPageToken, and failures are posted to networkResult.
 */
package com.lorsano.app.ui.app.person.person_records_duties

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.persons.PersonsApiManager
import com.lorsano.app.managers.records_duties.JallaTroApiManager
import com.lorsano.app.services.workplaces.model.detail.PersonDetailScreenType
import com.lorsano.app.ui.base.BasePersonDetailViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.network.ServerApi
import records.duty.ApiJallaTro
import records.duty.RecordDuty
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

class PersonJallaTroViewModel(
    private val secureDataSource: GartaTixStore,
    override val dispatchers: AppCoroutineDispatchers,
    override val personsApiManager: PersonsApiManager,
    private val jallaTroApiManager: JallaTroApiManager,
    private val server: ServerApi
) : BasePersonDetailViewModel() {
    /**
     * Cursor for the next page. Null or blank marks the last page for the scroll listener, which
     * also holds before the first load because it starts empty.
     */
    var nextPageToken: String? = ""
    val filteredRecords = MutableLiveData<List<RecordDuty>?>()
    val records = MutableLiveData<List<RecordDuty>?>()

    override val preferences: GartaTixStore get() = secureDataSource
    override val settings: ServerApi get() = server

    fun loadNextJallaTro() {
        viewModelScope.launch(dispatchers.network) {
            loadJallaTroAsync(nextPageToken).await()
        }
    }

    fun loadJallaTroAsync(searchTerm: String?): Deferred<Unit> = viewModelScope.async(dispatchers.network) {
        // personId, dateFrom and dateTo are inherited, so the page uses whatever values they hold
        // when the coroutine runs.
        val result = jallaTroApiManager.loadJallaTro(personId, searchTerm, dateFrom, dateTo)

        if (result.dataState == ResourceStatus.Success) {
            val apiReport = result.data as ApiJallaTro?

            nextPageToken = apiReport?.nextCursor
            // A missing report or results list posts null rather than an empty list.
            val content = apiReport?.results?.map { it.toRecordDuty() }

            when {
                searchTerm.isNullOrBlank() -> filteredRecords.postValue(content)
                else -> records.postValue(content)
            }
        } else {
            // On failure the cursor and both lists stay unchanged; a failed following page posts
            // no items, so the list still ends its loading.
            if (!searchTerm.isNullOrBlank()) records.postValue(null)
            networkResult.postValue(result)
        }
    }

    /**
     * As a getter, each read of initialLoaders or extraLoaders starts a fresh first-page request,
     * since async begins at once.
     */
    override val initialLoaders: List<Deferred<Unit>> get() = listOf(loadJallaTroAsync(null))

    override val extraLoaders: List<Deferred<Any>> get() = listOf(loadJallaTroAsync(null))

    override val contentLoaders: List<Deferred<Any>> get() = listOf(
        loadPersonAsync(),
        loadPersonDatePickerInitValuesAsync(PersonDetailScreenType.UNIT_RECORDS.value)
    )
}
