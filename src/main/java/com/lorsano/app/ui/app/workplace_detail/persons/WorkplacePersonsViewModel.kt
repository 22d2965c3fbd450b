/*
 * Loads one workplace's person groups for display and sends role approvals to the server. It gives
 * its base class the store, the server API, one initial loader for the workplace detail and one
 * content loader that fetches the groups on the network dispatcher. Loaded groups are kept in
 * persons, and only the non-empty ones are posted to personsLiveData. personApprove stores the
 * chosen person in personFilter before calling the server, so observers of approveEvent can read
 * it.
 */
package com.lorsano.app.ui.app.workplace_detail.persons

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.persons.PersonsApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLog
import app.network.ServerApi
import app.workplace.persons2.WorkplacePerson
import app.workplace.persons2.WorkplacePersonGroup
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

class WorkplacePersonsViewModel(
    private val server: ServerApi,
    override val workplacesApiManager: WorkplacesApiManager,
    override val datePickerApiManager: DatePickerApiManager,
    private val personsApiManager: PersonsApiManager,
    private val secureDataSource: GartaTixStore,
    override val dispatchers: AppCoroutineDispatchers,
) : BaseWorkplaceDetailViewModel() {

    override val preferences: GartaTixStore
        get() = secureDataSource

    override val settings: ServerApi
        get() = server

    /**
     * Each read of this getter calls loadWorkplaceDetailAsync again and builds a new list.
     */
    override val initialLoaders: List<Deferred<Unit>>
        get() = listOf(super.loadWorkplaceDetailAsync())

    override val contentLoaders: List<Deferred<Any>>
        get() = listOf(
            viewModelScope.async(dispatchers.network) {
                val result = workplacesApiManager.loadWorkplacePersons(workplaceId)
                if (result.dataState == ResourceStatus.Success) {
                    // Clearing first also empties the old list object for anyone still holding it.
                    persons.clear()
                    // Null data gives an empty list, so an empty list is posted.
                    persons = result.data?.map { it.toDetail(server.baseUrl()) }?.toMutableList() ?: mutableListOf()
                    filterAndPostPersons(persons)
                } else {
                    persons.clear()
                    // Null marks a failed load, unlike an empty list after success.
                    personsLiveData.postValue(null)
                    resultLiveData.postValue(result)
                }
            }
        )

    /**
     * persons
     */
    val personsLiveData = MutableLiveData<List<WorkplacePersonGroup>?>()

    /**
     * Holds every group, including empty ones that are never posted.
     */
    var persons: MutableList<WorkplacePersonGroup> = mutableListOf()

    /**
     * Reading this before personApprove runs throws UninitializedPropertyAccessException.
     */
    lateinit var personFilter: WorkplacePerson


    /**
     * approve
     */
    val approveEvent = SingleLiveEvent<Unit>()


    /**
     * Actions
     */
    fun filterAndPostPersons(list: List<WorkplacePersonGroup>) {
        // Groups without any person are not shown
        personsLiveData.postValue(list.filter { personGroup ->
            personGroup.persons.isNotEmpty()
        })
    }

    fun personApprove(personApproval: WorkplacePerson) {
        // The approve event's observer moves this person (it reads personFilter)
        personFilter = personApproval
        // Captured so the completion handler can post it; it stays null if the call throws or is
        // cancelled first.
        var approveResult: NetworkResult<Unit>? = null
        val apiResult = viewModelScope.launch(dispatchers.network) {
            approveResult = personsApiManager.approvePersonRole(
                personApproval.constructionPersonRoleId,
            )
            if (approveResult?.dataState == ResourceStatus.Success) {
                // Setting value needs the main thread, and the event fires only on success.
                withContext(dispatchers.main) {
                    approveEvent.value = null
                }
            }
        }
        // Runs after success, failure or cancellation; throwable is null on normal completion.
        apiResult.invokeOnCompletion { throwable ->
            ErrorLog.log(throwable)
            resultLiveData.postValue(approveResult)
        }
    }
}
