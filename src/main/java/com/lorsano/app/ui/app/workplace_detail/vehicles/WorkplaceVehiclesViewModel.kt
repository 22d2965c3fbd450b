/*
 * Loads a workplace's vehicle groups for a detail screen whose base view model runs the loaders
 * given here. The content loader fetches on the network dispatcher, maps each group using the
 * server base URL, keeps the full list in vehicles, and publishes only non-empty groups; on
 * failure it posts null and hands the response to resultLiveData.
 */
package com.lorsano.app.ui.app.workplace_detail.vehicles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.network.ServerApi
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore
import app.workplace.vehicles2.WorkplaceVehicleGroup

class WorkplaceVehiclesViewModel(
    private val secureDataSource: GartaTixStore,
    override val dispatchers: AppCoroutineDispatchers,
    override val datePickerApiManager: DatePickerApiManager,
    override val workplacesApiManager: WorkplacesApiManager,
    private val server: ServerApi
) : BaseWorkplaceDetailViewModel() {

    private val vehiclesMut = MutableLiveData<List<WorkplaceVehicleGroup>>()
    val vehiclesLiveData: LiveData<List<WorkplaceVehicleGroup>> get() = vehiclesMut

    /**
     * Keeps every mapped group, empty ones included, unlike the list published to observers.
     */
    var vehicles: List<WorkplaceVehicleGroup> = listOf()

    /**
     * A getter, so each read builds a new list and starts a fresh async load in viewModelScope.
     */
    override val contentLoaders: List<Deferred<Any>> get() = listOf(
        viewModelScope.async(dispatchers.network) {
            val req = workplacesApiManager.loadWorkplaceVehicles(workplaceId)
            if (req.dataState == ResourceStatus.Success) {
                // A null payload becomes an empty list, so a successful empty response publishes
                // an empty list, not null.
                vehicles = req.data?.map { it.toDetail(server.baseUrl()) }?.toMutableList() ?: mutableListOf()

                updateVehicles(vehicles)
            }
            else {
                // Null marks failure, distinct from the empty list a success can publish.
                vehiclesMut.postValue(null)
                resultLiveData.postValue(req)
            }
        }
    )

    // Only groups that contain at least one vehicle are published
    fun updateVehicles(vehicles: List<WorkplaceVehicleGroup>) {
        vehiclesMut.postValue(vehicles.filter { it.vehicles.isNotEmpty() })
    }

    override val initialLoaders: List<Deferred<Unit>> get() = listOf(
        loadWorkplaceDetailAsync()
    )

    override val settings: ServerApi get() = server

    override val preferences get() = this.secureDataSource
}
