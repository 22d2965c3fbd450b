/*
 * Holds the vehicle and trip ids for the trip detail sheet and loads that trip's map detail from
 * the vehicles API on the IO dispatcher. Progress is exposed through loading, the converted result
 * through uiEvents and failure messages through errorState. vehicleId and tripId are lateinit and
 * must be assigned before loadData runs, otherwise reading them throws.
 */
package tripdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.ResourceStatus
import kotlinx.coroutines.launch
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import com.lorsano.app.utils.SingleLiveEvent
import app.network.ServerApi
import api.map.VehicleMapTripDetail

class TripDetailViewModel(
    private val dispatchers: AppModule.AppCoroutineDispatchers,
    private val vehiclesApiManager: VehiclesApiManager,
    private val server: ServerApi
) : BaseViewModel() {

    lateinit var vehicleId: String
    lateinit var tripId: String

    var firstLoad = true

    val uiEvents =
        SingleLiveEvent<VehicleMapTripDetail>()

    val loading = MutableLiveData(false)

    val errorState = SingleLiveEvent<String?>()

    /** Loads the trip's map detail into [uiEvents]; a failed load's message goes to [errorState]. */
    fun loadData() {
        loading.value = true
        // The work runs off the main thread, so every result inside the coroutine is published
        // with postValue. loading is set directly beforehand, so it is already true when the
        // request starts.
        viewModelScope.launch(dispatchers.io) {
            val response = vehiclesApiManager.loadVehicleMapTripDetail(vehicleId, tripId)
            if (response.dataState == ResourceStatus.Success) {
                // A success whose data is null posts null to observers.
                uiEvents.postValue(response.data?.toDomain(server.baseUrl()))
            } else {
                errorState.postValue(response.message)
            }
            loading.postValue(false)
        }
    }
}
