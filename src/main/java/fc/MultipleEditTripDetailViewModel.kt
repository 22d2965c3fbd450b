/*
 * Holds the state of a sheet that edits several trips at once. It keeps the loaded data, the
 * user's picks and the save result in LiveData and plain fields. loadInitData starts a loader in
 * viewModelScope. saveNewOrExistingTrip then builds one request that mixes the user's picks with
 * the loaded values. That request is sent on the network dispatcher, and the outcome goes to a
 * completion handler.
 */
package fc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.trip.ApiDataForMultipleEditTrips
import com.lorsano.app.ui.app.vehicle.multiple_edit_trip_detail.SaveNewOrExistingTripErrorHandler
import com.lorsano.app.ui.app.vehicle.multiple_edit_trip_detail.loadInitData
import com.lorsano.app.ui.app.vehicle.multiple_edit_trip_detail.saveNewOrExistingTripAsyncResult
import extensions.showLoading
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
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
    val events = SingleLiveEvent<Unit>()
    var tripId: String? = null
    val tripDetailState: MutableLiveData<TripTypeOptions> = MutableLiveData()
    val workplaceState: MutableLiveData<DataForMultipleEditTrips> = MutableLiveData()
    val saveState: MutableLiveData<MultipleEditTripsResponse> = MutableLiveData()
    var searchQuery = ""
    /**
     * This defaults to the time the view model was created, in the device's time zone.
     */
    var selectedDateTime: ZonedDateTime = ZonedDateTime.now(ZoneId.systemDefault())
    var selectedWorkplace: TripTypeOptions.TripTypeOption? = null
    var selectedVehicleId: String? = null
    /**
     * This list starts empty until something assigns it.
     */
    var locatedWorkplaceIds = listOf<String>()

    /** The sheet's picks; without one, the value loaded for the trips is sent back. */
    var driverId: String? = null
    var workplaceId: String? = null
    var selectedTripType: TripTypeOptions.TripTypeOption? = null

    /** The load/save state that the sheet observes ([loadingResult]). */
    val loadingState get() = loadingResult

    fun loadInitData() {
        viewModelScope.launch { loadInitData(this@MultipleEditTripDetailViewModel) }
    }

    /** Sends the form for all the trips in [locatedWorkplaceIds]; a missing value goes as null. */
    fun saveNewOrExistingTrip(odometerStart: Double?, odometerEnd: Double?, totalDistance: Double?) {
        // The loading state is shown before the request is built, so the sheet shows progress for
        // the whole save.
        loadingState.showLoading()
        // The loaded data is read once here. If nothing has loaded yet, every fallback is null,
        // and vehicle and datetimeStart become empty strings.
        val loaded = workplaceState.value
        // For each field, a pick made in the sheet wins over the loaded value. For example,
        // workplaceId null with a loaded construction "c1" sends "c1". An odometer value of 1200.0
        // is sent as "1200.0".
        val data = ApiDataForMultipleEditTrips(
            construction = workplaceId ?: loaded?.construction,
            driver = driverId ?: loaded?.driver,
            type = selectedTripType?.id ?: loaded?.type,
            odometerStart = odometerStart?.toString(),
            odometerEnd = odometerEnd?.toString(),
            userDistance = totalDistance?.toString(),
            vehicle = selectedVehicleId ?: loaded?.vehicle.orEmpty(),
            datetimeStart = loaded?.datetimeStart.orEmpty(),
        )
        // The Deferred is never awaited, so the completion handler is where errors and results
        // arrive; each call passes a new, empty Ref.ObjectRef.
        viewModelScope.async(dispatchers.network) {
            saveNewOrExistingTripAsyncResult(Ref.ObjectRef(), this@MultipleEditTripDetailViewModel, data)
        }.invokeOnCompletion(SaveNewOrExistingTripErrorHandler)
    }
}
