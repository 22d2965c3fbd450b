/*
 * Turns the current search query into a list of locations by asking VehiclesApiManager on the IO
 * dispatcher. A successful response becomes geocodedLocations. Any other response goes to
 * loadingResult for the screen to handle.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_washing.vehicle_geocoder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import app.vehicle.Location2 as Location
import com.lorsano.app.ui.base.BaseSearchViewModel
import app.common.resource.ResourceStatus
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class VehicleGeocoderViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    val vehiclesApiManager: VehiclesApiManager
) : BaseSearchViewModel() {
    val geocodedLocations = MutableLiveData<List<Location>>()


    /**
     * Each read of this getter starts a new async lookup that reads searchQuery as it is at that
     * moment.
     */
    override val dataSources: List<Deferred<Unit>>
        get() = listOf(
                viewModelScope.async(dispatchers.io) {
                    // A blank query skips the request and posts null, which the fragment shows as
                    // an empty list with no message.
                    if (searchQuery.isNullOrBlank()) {
                        geocodedLocations.postValue(null)
                        return@async
                    }
                    val response = vehiclesApiManager.loadGeocodedLocations(searchQuery ?: return@async)
                    // Only a Success state updates the list; any other state leaves the previous
                    // list in place and reports the response instead.
                    if (response.dataState == ResourceStatus.Success)
                        geocodedLocations.postValue(response.data?.map { it.toVehicleLocation() })
                    else
                        loadingResult.postValue(response)
                }
        )
}
