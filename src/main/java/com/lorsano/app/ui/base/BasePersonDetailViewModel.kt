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
import person.AvailableBookmark
import app.person.api.Person
import app.secure.storage.GartaTixStore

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
     * view model is cleared.
     */
    fun loadData(refresh: Boolean = false, showLoading: Boolean = false) {
        viewModelScope.launch(dispatchers.io) {
            this@BasePersonDetailViewModel.loadDataSuspend(refresh, showLoading)
        }
    }

    fun loadPersonAsync(): Deferred<Unit> {
        return viewModelScope.async(dispatchers.io) {
            this@BasePersonDetailViewModel.loadPersonSuspend()
        }
    }

    /**
     * The id is passed in here, not read from personId.
     */
    fun loadPersonDatePickerInitValuesAsync(id: String): Deferred<Unit> {
        return viewModelScope.async(dispatchers.io) {
            this@BasePersonDetailViewModel.loadPersonDatePickerInitValuesSuspend(id)
        }
    }
}
