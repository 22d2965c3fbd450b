package com.lorsano.app.ui.app.person.person_overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.persons.PersonsApiManager
import com.lorsano.app.managers.records_duties.JallaTroApiManager
import com.lorsano.app.ui.base.BasePersonDetailViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import records.duty.RecordDuty
import app.network.ServerApi
import app.secure.storage.GartaTixStore

class PersonOverviewViewModel(
    private val secureDataSource: GartaTixStore,
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val personsApiManager: PersonsApiManager,
    private val jallaTroApiManager: JallaTroApiManager,
    override val server: ServerApi
): BasePersonDetailViewModel() {

    var personId: String = ""
    override val preferences: GartaTixStore
        get() = secureDataSource

    /**
     * Records and duties come from a single request and are posted separately, so observers may
     * briefly see one list updated before the other.
     */
    val recordsLiveData = MutableLiveData<List<RecordDuty>>()
    val dutiesLiveData = MutableLiveData<List<RecordDuty>>()

    override fun getInitialLoaders(): List<Deferred<Any>> = listOf(
        loadJallaTroAsync(personId)
    )
    override fun getContentLoaders(): List<Deferred<Any>> = listOf(loadPerson())

    // Fetches the person's records and duties on the dispatcher's background context
    private fun loadJallaTroAsync(personId: String): Deferred<Unit> =
        viewModelScope.async(dispatchers.io) {
            // The call is made again on every invocation of getInitialLoaders, so personId must be
            // assigned before loaders are requested; left at its empty default, the request goes
            // out with an empty id.
            val result = jallaTroApiManager.loadPersonJallaTro(personId)
            // postValue is used because this runs on the io dispatcher, where setValue on LiveData
            // is not permitted.
            recordsLiveData.postValue(result.records)
            dutiesLiveData.postValue(result.duties)
        }

}
