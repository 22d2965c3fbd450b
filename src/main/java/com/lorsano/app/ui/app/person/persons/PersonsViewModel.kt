package com.lorsano.app.ui.app.person.persons

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.person.api.Person
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.persons.PersonsApiManager
import com.lorsano.app.ui.base.BaseSearchViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

/**
 * Pages the person list by cursor. The first page is posted to persons and each later page to
 * personsEvent.
 */
class PersonsViewModel(
	override val dispatchers: AppModule.AppCoroutineDispatchers,
	private val server: app.network.ServerApi,
	private val personsApiManager: PersonsApiManager,
	val secureDataSource: GartaTixStore
) : BaseSearchViewModel() {

	/**
	 * Replaced after every successful load, so it always holds the cursor of the most recent page,
	 * or null when the response has none.
	 */
	var nextCursor: String? = null

	val persons = MutableLiveData<List<Person>?>()
	val personsEvent = SingleLiveEvent<List<Person>>()

	/**
	 * A getter, so every read builds a new Deferred and starts a fresh first-page load.
	 */
	override val dataSources: List<Deferred<Unit>>
		get() = listOf(loadPersonsAsync(null))

	fun loadNextPersons() {
		viewModelScope.launch(dispatchers.network) {
			// Waits for the page to finish inside viewModelScope, so the load ends if the
			// ViewModel is cleared.
			loadPersonsAsync(nextCursor).await()
		}
	}

	private fun loadPersonsAsync(cursor: String?): Deferred<Unit> =
		viewModelScope.async(dispatchers.network) {
			// The current search query is sent with every page, so all pages of a result match the
			// same filter.
			val personsResult = personsApiManager.loadPersons(cursor, searchQuery)
			if (personsResult.dataState == ResourceStatus.Success) {
				nextCursor = personsResult.data?.nextCursor
				personsResult.data
					?.results?.map {
						// The current user id is passed to every mapped person.
						it.toPerson(server.baseUrl())
					}.also { items ->
						// Without a cursor the first page was loaded, otherwise a following one
						if (cursor.isNullOrBlank()) {
							persons.postValue(items)
						} else {
							items.orEmpty().let {
								// A null result list is posted as an empty page for a following
								// page, so observers never receive null here.
								personsEvent.postValue(it)
							}
						}
					}
			} else {
				// Failures of both the first and later pages are reported through loadingResult;
				// a failed later page also posts an empty page, so the list ends its loading.
				if (!cursor.isNullOrBlank()) personsEvent.postValue(emptyList())
				loadingResult.postValue(personsResult)
			}
		}
}
