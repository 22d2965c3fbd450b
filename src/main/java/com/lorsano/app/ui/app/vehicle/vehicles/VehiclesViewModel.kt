/*
 * Fetches workplace vehicles one cursor page at a time. dataSources starts a first-page load for
 * the current search query, and loadNextVehicles continues from the stored cursor. Each success
 * replaces that cursor, while failures go to resultLiveData.
 */
package com.lorsano.app.ui.app.vehicle.vehicles

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import com.lorsano.app.ui.base.BaseSearchViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.network.ServerApi
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore
import app.workplace.vehicles2.WorkplaceVehicle

class VehiclesViewModel(
    val secureDataSource: GartaTixStore,
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    private val vehiclesApiManager: VehiclesApiManager,
    private val server: ServerApi,
) : BaseSearchViewModel() {
	/**
	 * The pagination listener's isLoading check reads null or blank here as no cursor, and a
	 * response without nextCursor sets it to null.
	 */
	var nextPageToken: String? = ""
	val searchVehiclesLiveData = MutableLiveData<List<WorkplaceVehicle>?>()
	val vehiclesEvent = SingleLiveEvent<List<WorkplaceVehicle>>()


	/**
	 * Every read of this getter starts a new first-page request.
	 */
	override val dataSources: List<Deferred<Unit>> get() = listOf(
		loadVehiclesAsync("")
	)

	fun loadNextVehicles() {
		viewModelScope.launch(dispatchers.network) {
			loadVehiclesAsync(nextPageToken).await()
		}
	}

	// A blank cursor loads the first page, any other cursor appends the next page
	private fun loadVehiclesAsync(nextPageToken: String?): Deferred<Unit> =
		viewModelScope.async(dispatchers.network) {
			val result = vehiclesApiManager.loadVehicles(nextPageToken, searchQuery)
			if (result.dataState == ResourceStatus.Success) {
				val data = result.data
				this@VehiclesViewModel.nextPageToken = data?.nextCursor
				val apiItems = data?.results
				val fabVehicles =
					apiItems?.map { it.toVehicle(server.baseUrl()) }
				// This tests the parameter, not the field updated above. A call with "" posts to
				// searchVehiclesLiveData and stores cursor "p2", and the later call with "p2"
				// posts to vehiclesEvent.
				if (nextPageToken.isNullOrBlank()) {
					searchVehiclesLiveData.postValue(fabVehicles)
				} else {
					vehiclesEvent.postValue(fabVehicles)
				}
			} else {
				// The cursor stays unchanged on failure.
				resultLiveData.postValue(result)
			}
		}
}
