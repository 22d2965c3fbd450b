package com.lorsano.app.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.managers.persons.PersonsApiManager
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.network.ServerApi
import app.person.api.AvailableBookmark
import app.person.api.Person
import app.secure.storage.GartaTixStore
import app.common.resource.ResourceStatus
import app.vehicle.personScreens
import extensions.hideLoading
import extensions.showLoading
import logging.ErrorLog

abstract class BasePersonDetailViewModel : BaseDateSelectViewModel() {
    abstract val settings: ServerApi
    abstract val preferences: GartaTixStore

    abstract val personsApiManager: PersonsApiManager

    abstract val initialLoaders: List<Deferred<Any>>
    /**
     * Defaults to an empty list, so subclasses override it only when they need extra loaders.
     */
    open val extraLoaders: List<Deferred<Any>>
        get() = listOf()
    abstract val contentLoaders: List<Deferred<Any>>

    open var workplaceDescriptor: WorkplaceDescriptor? = null
    var personId: String = ""

    val personDetail: MutableLiveData<Person> = MutableLiveData()
    /**
     * A SingleLiveEvent, so the bookmark list is meant to be handled once per post.
     */
    val personItems: SingleLiveEvent<List<AvailableBookmark>> = SingleLiveEvent()

    /**
     * The loading runs on the IO dispatcher inside viewModelScope, so it is cancelled when the
     * view model is cleared. Loads run one after another in list order; each failure is logged on
     * completion before await rethrows it.
     */
    fun loadData(isSecondaryUiCall: Boolean = false, silent: Boolean = false) {
        viewModelScope.launch(dispatchers.io) {
            // Loading starts before any loader is awaited and stops only after all of them finish
            // without throwing.
            resultLiveData.showLoading()
            // reload the content loaders only when requested
            if (isSecondaryUiCall) {
                contentLoaders.forEach {
                    it.invokeOnCompletion { throwable -> ErrorLog.log(throwable) }
                    it.await()
                }
            }
            // A first (content) load or a silent load awaits the initial loaders, otherwise the extra loaders.
            (if (silent || isSecondaryUiCall) initialLoaders else extraLoaders).forEach {
                it.invokeOnCompletion { throwable -> ErrorLog.log(throwable) }
                it.await()
            }
            resultLiveData.hideLoading()
        }
    }

    fun loadPersonAsync(): Deferred<Unit> {
        return viewModelScope.async(dispatchers.io) {
            val response = personsApiManager.loadPerson(personId, workplaceDescriptor?.id)
            if (response.dataState == ResourceStatus.Success) {
                val apiPerson = response.data
                apiPerson?.let { personDetail.postValue(it.toPerson(settings.baseUrl())) }
                val enabledBookmarks = apiPerson?.availableBookmarks?.map { it.toBookmark() }
                // Tabs follow the order of personScreens, not the server order, and tabs the server
                // did not enable are dropped.
                personItems.postValue(personScreens.mapNotNull { availableScreen ->
                    enabledBookmarks?.find { enabled -> enabled.tab == availableScreen.value }
                })
            } else {
                // Failures go to resultLiveData, leaving person and personItems at their previous
                // values.
                resultLiveData.postValue(response)
            }
        }
    }

    /**
     * Takes the date picker tab of the screen (a PersonDetailScreenType value).
     */
    fun loadPersonDatePickerInitValuesAsync(tab: String): Deferred<Unit> {
        return viewModelScope.async(dispatchers.io) {
            val response = personsApiManager.loadPersonDatePickerInitValues(personId, tab)
            if (response.dataState == ResourceStatus.Success) {
                setDatePickerInitValues(
                    response.data?.let { applyLastSelection(preferences, it.toDatePickerInitValues()) }
                )
            } else {
                // Only failures reach resultLiveData, so the error shows without changing the date
                // picker values.
                resultLiveData.postValue(response)
            }
        }
    }
}
