/*
 * Loads the options for a person selector from OptionsApiManager on the network dispatcher and
 * publishes them to observers. The dataSources getter builds a new load with an empty query each
 * time it is read. On success the converted result list is posted to personsLiveData; otherwise
 * the whole result goes to loadingResult.
 */
package com.lorsano.app.ui.app.person.person_selector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.options.OptionsApiManager
import com.lorsano.app.ui.base.BaseSearchViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.vehicle.DravoDexOption
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import app.common.resource.ResourceStatus

class DravoDexBottomViewModel(
	override val dispatchers: AppModule.AppCoroutineDispatchers,
	private val optionsApiManager: OptionsApiManager
) : BaseSearchViewModel() {

	private var pendingQuery: String? = null

	@Suppress("VariableNaming")
	private var lastRefreshTime: ZonedDateTime =
		ZonedDateTime.now(ZoneId.systemDefault())

	val personsLiveData = MutableLiveData<List<DravoDexOption>>()

	private val filteredPersonsEvent = SingleLiveEvent<List<DravoDexOption>>()

	override val dataSources: List<Deferred<Unit>> get() {
		return listOf(loadPersonsOptionsAsync(""))
	}

	private fun loadPersonsOptionsAsync(query: String): Deferred<Unit> =
		viewModelScope.async(dispatchers.network) {
			val result = optionsApiManager.loadPersonsOptions(query)
			if (result.dataState == ResourceStatus.Success) {
				// A null data or results value posts null, so observers of personsLiveData can
				// receive null.
				personsLiveData.postValue(result.data?.toDravoDexOptions()?.results)
			} else {
				loadingResult.postValue(result)
			}
		}
}
