/*
 * Loads a vehicle's trips page by page, using the cursor from each response to fetch the next
 * page, and can remove a vehicle assignment from a person. The first page goes to searchResults
 * and later pages go to vehicles, while failures go to resultLiveData. JalteRenPaginationListener
 * calls loadNextJalteRen and reads nextCursor to decide its checks.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_trips

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.persons.PersonsApiManager
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType
import com.lorsano.app.ui.base.BaseVehicleViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.network.ServerApi
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore
import app.trip.VehicleTrip

class JalteRenViewModel(
    private val server: ServerApi,
    override val dispatchers: AppCoroutineDispatchers,
    override val vehiclesApiManager: VehiclesApiManager,
    private val secureDataSource: GartaTixStore,
    private val personApiManager: PersonsApiManager
) : BaseVehicleViewModel() {

    // Cursor of the next page; null or blank when there is nothing more to load.
    var nextCursor: String? = ""
    val searchResults = MutableLiveData<List<VehicleTrip>?>()
    val vehicles = MutableLiveData<List<VehicleTrip>?>()


    override val settingsRepository: ServerApi get() = server


    override val dataSource: GartaTixStore get() = secureDataSource

    /**
     * This is a getter, so each read builds a new list and calls both loaders again.
     */
    override val deferredRequests get() = listOf(
        loadVehicleAsync(), loadVehicleDatePickerInitValuesAsync(VehicleScreenType.TRIPS)
    )

    fun loadNextJalteRen() {
        viewModelScope.launch(dispatchers.network) {
            loadJalteRenAsync(nextCursor).await()
        }
    }

    /**
     * The parameter is the page cursor, with null sent as empty; the view model's own searchQuery,
     * workplace id and date range are passed alongside it.
     */
    fun loadJalteRenAsync(searchQuery: String?): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) {
            val result = vehiclesApiManager.loadVehicleDetailTrips(
                vehicleId, searchQuery ?: "", this@JalteRenViewModel.searchQuery, selectedWorkplace?.id, dateFrom, dateTo
            )
            if (result.dataState == ResourceStatus.Success) {
                val data = result.data
                // Overwritten on every success; a missing data object or cursor leaves null here,
                // which makes the listener's isLoading return true.
                nextCursor = data?.nextCursor
                val trips = data?.results?.map {
                    it.toVehicleTrip(server.baseUrl())
                }
                // A blank query is the first page, otherwise the page is appended.
                if (searchQuery.isNullOrBlank()) {
                    // For example, the initial call with "" posts here, while a later call with
                    // cursor "c2" posts to vehicles.
                    searchResults.postValue(trips)
                } else {
                    vehicles.postValue(trips)
                }
            } else {
                // A failed result reaches observers only through resultLiveData; both trip lists
                // keep their last values.
                resultLiveData.postValue(result)
            }
        }

    /**
     * Each read starts a fresh first-page request, since async starts eagerly.
     */
    override val dataSources: List<Deferred<Unit>> get() = listOf(
        loadJalteRenAsync("")
    )

    fun refreshAssignedVehicle() {
        viewModelScope.launch(dispatchers.network) {
            loadVehicleAsync().await()
        }
    }

    /**
     * Posts Loading first, then runs the matching callback on the network dispatcher; on success
     * the vehicle is reloaded before the final result is posted.
     */
    fun removeVehicleAssignment(onSuccess: () -> Unit, onFailure: () -> Unit) {
        viewModelScope.launch(dispatchers.network) {
            resultLiveData.postValue(NetworkResult(dataState = ResourceStatus.Loading))
            val result = personApiManager.removeAssignedVehicle(secureDataSource.getSupervisorName(), vehicleId)
            if (result.dataState == ResourceStatus.Success) {
                onSuccess.invoke()
                loadVehicleAsync().await()
            } else {
                onFailure.invoke()
            }
            resultLiveData.postValue(result)
        }
    }
}
