package fc

import androidx.lifecycle.MutableLiveData
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import app.trip.DataForMultipleEditTrips
import app.trip.MultipleEditTripsResponse
import app.trip.TripTypeOptions
import app.ui.common.BaseViewModel
import com.lorsano.app.utils.SingleLiveEvent
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class MultipleEditTripDetailViewModel(val dispatchers: AppModule.AppCoroutineDispatchers, val vehiclesApiManager: VehiclesApiManager) :
  BaseViewModel() {
    private val events = SingleLiveEvent<Unit>()
    var tripId: String? = null
    val tripDetailState: MutableLiveData<TripTypeOptions> = MutableLiveData()
    val workplaceState: MutableLiveData<DataForMultipleEditTrips> = MutableLiveData()
    val saveState: MutableLiveData<MultipleEditTripsResponse> = MutableLiveData()
    var searchQuery = ""
    /**
     * Defaults to the moment the model is created, in the device's time zone.
     */
    var selectedDateTime: ZonedDateTime = ZonedDateTime.now(ZoneId.systemDefault())
    var selectedWorkplace: TripTypeOptions.TripTypeOption? = null
    /**
     * Set to null by the workplace spinner when an option without a workplace is chosen.
     */
    var selectedVehicleId: String? = null
    /**
     * Starts empty until workplace ids are located.
     */
    var locatedWorkplaceIds = listOf<String>()
}
