package com.lorsano.app.ui.app.person.person_overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.persons.PersonsApiManager
import com.lorsano.app.managers.records_duties.JallaTroApiManager
import com.lorsano.app.ui.base.BasePersonDetailViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.common.resource.ResourceStatus
import records.duty.RecordDuty
import app.network.ServerApi
import app.secure.storage.GartaTixStore

class PersonOverviewViewModel(
    private val secureDataSource: GartaTixStore,
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val personsApiManager: PersonsApiManager,
    private val jallaTroApiManager: JallaTroApiManager,
    private val server: ServerApi
): BasePersonDetailViewModel() {

    override val settings: ServerApi
        get() = server
    override val preferences: GartaTixStore
        get() = secureDataSource

    /** The first page of records and duties, and each following page. */
    val recordsLiveData = MutableLiveData<List<RecordDuty>?>()
    val dutiesLiveData = MutableLiveData<List<RecordDuty>?>()

    /** The cursor of the next page; blank when no page remains. */
    var nextCursor: String? = ""

    override val initialLoaders: List<Deferred<Any>> get() = listOf(
        loadJallaTroAsync(null)
    )
    override val contentLoaders: List<Deferred<Any>> get() = listOf(loadPersonAsync())

    fun loadNextJallaTro() {
        viewModelScope.launch(dispatchers.io) {
            loadJallaTroAsync(nextCursor).await()
        }
    }

    /**
     * Fetches a page of the person's records and duties on the dispatcher's background context. A
     * null cursor loads the first page into recordsLiveData, a cursor the following page into
     * dutiesLiveData.
     */
    private fun loadJallaTroAsync(cursor: String?): Deferred<Unit> =
        viewModelScope.async(dispatchers.io) {
            // personId must be assigned before loaders are requested; left at its empty default,
            // the request goes out with an empty id.
            val result = jallaTroApiManager.loadJallaTro(personId, cursor, null, null)
            if (result.dataState == ResourceStatus.Success) {
                nextCursor = result.data?.nextCursor
                val items = result.data?.results?.map { it.toRecordDuty() }
                // postValue is used because this runs on the io dispatcher, where setValue on
                // LiveData is not permitted.
                if (cursor == null) recordsLiveData.postValue(items) else dutiesLiveData.postValue(items)
            } else {
                // A failed following page posts no items, so the screen still ends its loading.
                if (cursor != null) dutiesLiveData.postValue(null)
                resultLiveData.postValue(result)
            }
        }

}
