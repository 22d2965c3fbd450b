/*
 * Keeps the delivery vehicle screen's state and sends vehicle edits to the server. The screen's
 * spinner listener writes selectedVehicleId, dialogState carries the chosen subcontractor, and the
 * other fields hold the vehicle being edited and the picked item. saveVehicleData combines these
 * into one request body, starts it on viewModelScope and hands the outcome to a completion handler
 * that shares a result holder with the request.
 */
package app.delivery.vehicle

import androidx.lifecycle.MutableLiveData
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.delivery.DeliveryApiManager
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import com.lorsano.app.services.delivery.model.Vehicle
import com.lorsano.app.utils.SingleLiveEvent
import app.ui.common.BaseViewModel
import app.api.dto2.Subcontractor
import app.api.dto2.VehicleDataErrorResponse
import app.api.dto2.VehicleType2
import app.network.ServerApi
import androidx.lifecycle.viewModelScope
import app.api.dto2.VehicleEditBody
import app.common.resource.NetworkResult
import com.lorsano.app.ui.app.workplace_detail.delivery.delivery_vehicle_detail.saveVehicleDataAsync
import com.lorsano.app.ui.app.workplace_detail.delivery.delivery_vehicle_detail.saveVehicleDataErrorHandler
import extensions.showLoading
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class DeliveryVehicleViewModel(
    internal val server: ServerApi,
    internal val dispatchers: AppModule.AppCoroutineDispatchers,
    internal val vehiclesApiManager: VehiclesApiManager,
    internal val deliveryApiManager : DeliveryApiManager
) :
    BaseViewModel() {
    /**
     * Starts empty; nothing in this class sets it.
     */
    var workplaceId: String = ""
    val uiState = MutableLiveData<VehicleDataErrorResponse>()
    val loading = MutableLiveData(false)
    val message = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    val vehicleList = MutableLiveData<List<VehicleType2>>()
    val vehicleSelectedEvent = SingleLiveEvent<Vehicle>()

    var isInitialized = false
    var selectedVehicle : Vehicle? = null
    val dialogState = MutableLiveData<Subcontractor>()
    /**
     * Written by the spinner listener when a vehicle type is picked; while empty, saveVehicleData
     * sends selectedItemId instead.
     */
    var selectedVehicleId:String = ""
    var selectedItemId:String = ""
    var selectedItemName:String = ""

    /** The screen's request result. */
    val resultState get() = loadingResult

    /** Sends the sheet's vehicle (new, or the one it edits) with the picked type and owner. */
    fun saveVehicleData(vehicleIdentifier: String?, licencePlate: String?) {
        // The same holder is passed to the coroutine and to the completion handler, so the handler
        // can read whatever the coroutine stored in it.
        val data = Ref.ObjectRef<NetworkResult<Any>>()
        // Loading is shown on the caller's thread before the request starts, not inside the
        // coroutine.
        resultState.showLoading()
        // The id falls back as follows: selectedVehicleId "" with selectedItemId "7" sends "7",
        // while selectedVehicleId "3" sends "3". The owner id is null when no subcontractor is in
        // dialogState, and the tag is null when no vehicle is being edited.
        val body = VehicleEditBody(licencePlate, selectedItemName, selectedVehicleId.ifEmpty { selectedItemId }, dialogState.value?.id, selectedVehicle?.iBeaconTag, vehicleIdentifier)
        // invokeOnCompletion runs when the coroutine ends normally, fails or is cancelled, for
        // example when viewModelScope is cancelled as the ViewModel is cleared.
        viewModelScope.launch(dispatchers.main) { saveVehicleDataAsync(data, body) }.invokeOnCompletion(saveVehicleDataErrorHandler(data))
    }

}
