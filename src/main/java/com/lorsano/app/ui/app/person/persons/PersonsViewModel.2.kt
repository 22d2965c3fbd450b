package com.lorsano.app.ui.app.person.persons

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.persons.PersonsApiManager
import com.lorsano.app.ui.base.BaseSearchViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.person.api.Person
import app.network.ServerApi
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

class PersonsViewModel(
  private val secureDataSource: GartaTixStore,
  override val dispatchers: AppModule.AppCoroutineDispatchers,
  val personsApiManager: PersonsApiManager,
  val server: ServerApi,
) : BaseSearchViewModel() {
  var searchQuery: String? = ""
  val persons = MutableLiveData<List<Person>?>()
  val personsEvent = SingleLiveEvent<List<Person>?>()

  /**
   * A getter, so every read builds a new Deferred and starts a fresh unfiltered load.
   */
  override val dataSources: List<Deferred<Unit>>
    get() = listOf(
      loadPersonsAsync("")
    )

  private fun loadPersonsAsync(searchText: String?): Deferred<Unit> =
    viewModelScope.async(dispatchers.network) {
      val personsResource = personsApiManager.loadPersons(searchText)
      if (personsResource.dataState == ResourceStatus.Success) {
        val personsList = personsResource.data
        // A blank or null query goes to the persistent persons list. A real search goes to the
        // one-shot event, so it is delivered once and not replayed. On failure nothing is posted
        // and both stay unchanged.
        if (searchText.isNullOrBlank()) {
          persons.postValue(personsList)
        } else {
          personsEvent.postValue(personsList)
        }
      }
    }

  fun loadNextPersons() {
    viewModelScope.launch(dispatchers.network) {
      loadPersonsAsync(searchQuery).join()
    }
  }
}
