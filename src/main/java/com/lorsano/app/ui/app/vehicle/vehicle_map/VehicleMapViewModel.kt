/*
 * Loads the data for a vehicle's map screen: its trips for a date range and its current location.
 * Each is fetched in its own coroutine on the network dispatcher. A successful result goes to its
 * own SingleLiveEvent, and any other status goes to the shared resultLiveData. The base class gets
 * the dependencies and both request lists through overrides.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_map

import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType
import com.lorsano.app.ui.base.BaseVehicleViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.workplace.vehicles2.VehicleMapLocation
import app.common.resource.ResourceStatus
import app.network.ServerApi
import app.secure.storage.GartaTixStore
import api.map.VehicleMapTrips

class VehicleMapViewModel(
  secureDataSource: GartaTixStore,
  dispatchers: AppCoroutineDispatchers,
  vehiclesApiManager: VehiclesApiManager,
  server: ServerApi
) : BaseVehicleViewModel() {

  val locationLiveData: SingleLiveEvent<VehicleMapLocation> = SingleLiveEvent()
  val tripsLiveData: SingleLiveEvent<VehicleMapTrips> = SingleLiveEvent()

  override val dispatchers: AppCoroutineDispatchers = dispatchers
  override val dataSource: GartaTixStore = secureDataSource
  override val settingsRepository: ServerApi = server
  override val vehiclesApiManager: VehiclesApiManager = vehiclesApiManager

  /**
   * This is a getter, so every read builds a new list and calls both load functions again. The
   * date picker values are requested for the MAP_TRIPS screen type.
   */
  override val deferredRequests: List<Deferred<Unit>> get() =
    mutableListOf(
      loadVehicleDatePickerInitValuesAsync(VehicleScreenType.MAP_TRIPS),
      loadVehicleAsync()
    )

  override val dataSources: List<Deferred<Unit>> get() {

    // async starts each coroutine when the getter runs, so every read of dataSources sends both
    // requests again. vehicleId, dateFrom and dateTo are read when the coroutine runs.
    val getTripsAsync = viewModelScope.async(dispatchers.network) {
      val network =
        vehiclesApiManager.loadVehicleMapTrips(vehicleId, dateFrom, dateTo)
      // For any status other than Success, the whole resource goes to resultLiveData, so trip and
      // location failures share one observer.
      if (network.dataState == ResourceStatus.Success) {
        val responsesTrips = network.data?.toVehicleMapTrips()
        // Flag the first trip so its list item gets a top margin.
        if (!responsesTrips?.trips.isNullOrEmpty())
          // If data is null, responsesTrips is null, the flag step is skipped and null is posted.
          responsesTrips?.trips?.first()?.first = true
        // postValue is used because this block runs on the network dispatcher, not the main
        // thread.
        tripsLiveData.postValue(responsesTrips)
      } else
        resultLiveData.postValue(network)
    }


    val getLocationAsync = viewModelScope.async(dispatchers.network) {
      val network =
        vehiclesApiManager.loadVehicleMapLocation(vehicleId)
      if (network.dataState == ResourceStatus.Success) {
        val responseLocation = network.data?.toModel()
        locationLiveData.postValue(responseLocation)
      } else
        resultLiveData.postValue(network)
    }
    // The list order is trips first, then location.
    return mutableListOf(getTripsAsync, getLocationAsync)
  }
}
