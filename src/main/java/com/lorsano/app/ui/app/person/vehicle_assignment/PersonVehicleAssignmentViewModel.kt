/*
 * Drives a sheet that assigns a vehicle to a person. Choosing a vehicle fetches that vehicle's
 * trip type options, and assigning sends the stored person and vehicle ids in one request. Both
 * network calls run on the network dispatcher and report through requestState, posting Loading
 * first and then the final result. Callers must set personId before assigning, and a vehicle must
 * already be chosen.
 */
package com.lorsano.app.ui.app.person.vehicle_assignment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.persons.PersonsApiManager
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import app.secure.storage.GartaTixStore
import app.trip.TripTypeOptions
import app.ui.common.BaseViewModel
import kotlinx.coroutines.launch

class PersonVehicleAssignmentViewModel(
    private val dispatchers: AppCoroutineDispatchers,
    private val personsApiManager: PersonsApiManager,
    private val vehiclesApiManager: VehiclesApiManager,
    private val secureDataSource: GartaTixStore
) : BaseViewModel() {
    /**
     * Posted only when the assignment succeeds, so an observer here reacts only to a completed
     * assignment. Failures show up only in requestState.
     */
    val assignResult: MutableLiveData<NetworkResult<Any>> = MutableLiveData()
    /** The result of the sheet's requests, under the name its screen observes. */
    val requestState: MutableLiveData<NetworkResult<Any?>> get() = loadingResult
    val tripTypes: MutableLiveData<List<TripTypeOptions.TripTypeOption>> = MutableLiveData()
    var personId: String? = null
    var vehicleId: String? = null
    var selectedTripType: String? = null

    /**
     * A null id clears the selection without a request, and tripTypes keeps whatever list it last
     * held.
     */
    fun onVehicleSelected(vehicleId: String?) {
        this.vehicleId = vehicleId
        if (vehicleId != null) {
            viewModelScope.launch(dispatchers.network) {
                requestState.postValue(NetworkResult(ResourceStatus.Loading))
                val tripTypesRequestState =
                    vehiclesApiManager.loadVehicleTripTypeOptions(vehicleId)
                // Trip types are replaced only on success. requestState gets the result either
                // way, so a failure still ends the Loading state.
                if (tripTypesRequestState.dataState == ResourceStatus.Success) {
                    val tripTypesResult = tripTypesRequestState.data
                    tripTypes.postValue(tripTypesResult?.toDomain()?.tripTypeOptions)
                }
                requestState.postValue(tripTypesRequestState)
            }
        }
    }

    /**
     * Requires personId and vehicleId to be non-null by now. If either is null, the !! throws
     * inside the coroutine and no request is sent.
     */
    fun assignVehicleToPerson() {
        viewModelScope.launch(dispatchers.network) {
            requestState.postValue(NetworkResult(ResourceStatus.Loading))
            val authToken: String = secureDataSource.getSupervisorName()
            val result = personsApiManager.addAssignedVehicle(
                authToken,
                personId!!,
                vehicleId!!,
            )
            requestState.postValue(result)
            if (result.dataState == ResourceStatus.Success) {
                assignResult.postValue(result)
            }
        }
    }
}
