package tripdetail

import androidx.lifecycle.MutableLiveData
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

    /**
     * vehicleId and tripId must be assigned before first use; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vehicleId: String
    lateinit var tripId: String

    /**
     * firstLoad starts as true and is meant to tell the first load apart from later reloads.
     */
    var firstLoad = true

    val uiEvents =
        SingleLiveEvent<VehicleMapTripDetail>()

    /**
     * loading starts as false, so no progress is shown until a load begins.
     */
    val loading = MutableLiveData(false)

}
