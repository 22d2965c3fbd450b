/*
 * Backs a sheet for creating or editing a vehicle trip, and exposes its results to the screen as
 * LiveData. loadData picks the create or edit request by tripId and passes the loaded vehicle to
 * updateVehicleDataAsync. That call starts the trip type, vehicle, workplace and driver loads. The
 * mutable fields vehicleId, workplaceId and dateTime are shared by the loaders. Most loaders
 * return early while vehicleId is null or blank, so it must be set by the caller or by loaded trip
 * data first. Failed requests are posted to the inherited networkResult.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.attendance.AttendanceApiManager
import com.lorsano.app.managers.options.OptionsApiManager
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import com.lorsano.app.utils.SingleLiveEvent
import app.ui.common.BaseViewModel
import app.trip.ApiVehicleTripEditBody
import app.trip.ApiVehicleTripEditErrorResponse
import app.trip.TripTypeOptions
import app.trip.VehicleTripEditData
import app.trip.VehicleTripEditResponse
import app.trip.VehicleTripInitialWorkplace
import app.trip.VehicleTripOdometerData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import extensions.hideLoading
import extensions.showLoading
import app.vehicle.VehicleOption
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import profile.api.ProfileWorkplace
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import logging.ErrorLog

class EditVehicleTripDetailBottomViewModel(
    val dispatchers: AppModule.AppCoroutineDispatchers,
    private val vehiclesApiManager: VehiclesApiManager,
    private val optionsApiManager: OptionsApiManager,
    private val attendanceApiManager: AttendanceApiManager,
) : BaseViewModel() {

    /**
     * Overwritten with the loaded vehicle's construction value, and later by a non-blank initial
     * workplace; used to look up workplaceNameLive.
     */
    var workplaceId: String? = null
    var startLocation: GPSLocation? = null
    var endLocation: GPSLocation? = null
    /**
     * Defaults to the current time in the system zone when the view model is created; sent as the
     * date for the odometer, driver and initial workplace requests.
     */
    var dateTime: ZonedDateTime = ZonedDateTime.now(ZoneId.systemDefault())
    var tripDate: ZonedDateTime? = null
    var selectedTripType: TripTypeOptions.TripTypeOption? = null
    var vehicleId: String? = null
    var tripId: String? = null
    /**
     * While non-null, loadAndUpdateExtraDataForVehicleAsync skips loading the vehicle options.
     */
    var pendingVehicleId: String? = null
    /**
     * Becomes the matched driver's id, or empty when the loaded driver is not in the options.
     */
    var driverId = ""
    var isCompanyCar = false
    private var vehicleName = ""

    /**
     * Posted false when loadData starts and true only after its awaited request chain finishes.
     */
    val loadingState = MutableLiveData(false)

    val vehicleNameLive = MutableLiveData<String?>()
    val driverNameLive = MutableLiveData<String?>()
    val workplaceNameLive = MutableLiveData<String?>()
    val vehiclesForTrip = MutableLiveData<List<VehicleOption>>()
    val tripTypes = MutableLiveData<List<TripTypeOptions.TripTypeOption>>()
    val vehicleLive = MutableLiveData<VehicleTripEditData?>()
    val startOdometerLive = MutableLiveData<VehicleTripOdometerData?>()
    val endOdometerLive = MutableLiveData<VehicleTripOdometerData?>()
    val selectedDriverLive = MutableLiveData<VehicleTripInitialWorkplace?>()
    val workplacesLive = MutableLiveData<List<ProfileWorkplace>>()
    val saveEvent = SingleLiveEvent<Unit>()
    val tripErrorLive = MutableLiveData<VehicleTripEditResponse?>()

    /**
     * Does nothing while vehicleId is null, but still requests for a blank id. The Deferred is
     * never awaited, so failures only reach ErrorLog through invokeOnCompletion.
     */
    fun loadTripTypesOptions() {
        viewModelScope.async(dispatchers.network) {
            vehicleId?.let { vehicleId ->
                val result = vehiclesApiManager.loadVehicleTripTypeOptions(vehicleId)
                if (result.isSuccess()) {
                    tripTypes.postValue(result.data?.toDomain()?.tripTypeOptions)
                } else networkResult.postValue(result)
            }
        }.invokeOnCompletion(ErrorLog::log)
    }

    fun loadVehicleTripOdometerStartData() {
        viewModelScope.async(dispatchers.network) {
            // vehicleId is a var read again below, so the !! relies on this check and on no other
            // thread clearing it in between.
            if (vehicleId.isNullOrBlank()) return@async
            val result = vehiclesApiManager.loadTripOdometerStart(vehicleId!!, dateTime)
            if (result.isSuccess()) {
                startOdometerLive.postValue(result.data?.toDomain())
            } else networkResult.postValue(result)
        }.invokeOnCompletion(ErrorLog::log)
    }

    /**
     * Same as the start load, but fills endOdometerLive from the end endpoint.
     */
    fun loadVehicleTripOdometerEndData() {
        viewModelScope.async(dispatchers.network) {
            if (vehicleId.isNullOrBlank()) return@async
            val result = vehiclesApiManager.loadTripOdometerEnd(vehicleId!!, dateTime)
            if (result.isSuccess()) {
                endOdometerLive.postValue(result.data?.toDomain())
            } else networkResult.postValue(result)
        }.invokeOnCompletion(ErrorLog::log)
    }

    /**
     * The list always holds exactly one Deferred: a null or blank tripId gives the create request,
     * any other value gives the edit request. Awaiting it covers updateVehicleDataAsync and the
     * joined workplace load. The trip type, vehicle and driver loads are not awaited, so they may
     * finish after loadingState turns true.
     */
    fun loadData() {
        viewModelScope.launch {
            loadingState.postValue(false)
            showLoading(networkResult)
            listOf(
                if (tripId.isNullOrBlank()) {
                    viewModelScope.async(dispatchers.network) {
                        showLoading(networkResult)
                        val result = vehiclesApiManager.loadDataForCreateNewTrip()
                        if (result.isSuccess()) updateVehicleDataAsync(result.data?.toDomain()).join() else networkResult.postValue(
                            result
                        )
                    }
                } else {
                    viewModelScope.async(dispatchers.network) {
                        // tripId is a var and may change between choosing this branch and the
                        // coroutine running, so it is checked again.
                        if (tripId.isNullOrBlank()) return@async
                        val result = vehiclesApiManager.loadVehicleTripDetailForEdit(tripId ?: "")
                        if (result.isSuccess()) updateVehicleDataAsync(result.data?.toDomain()).join() else networkResult.postValue(
                            result
                        )
                    }
                }
            ).map { it.apply { invokeOnCompletion(ErrorLog::log) }.await() }
            hideLoading(networkResult)
            loadingState.postValue(true)
        }
    }

    /**
     * The driver is matched by id in the returned options. For example, a driverId of "7" with no
     * option "7" posts a null name and sets the field to empty. A null or blank driverId posts
     * nothing and leaves the field unchanged.
     */
    private fun loadTripDriversOptions(driverId: String?) {
        viewModelScope.async(dispatchers.network) {
            if (vehicleId.isNullOrBlank()) return@async
            val result = optionsApiManager.loadDriversForTripOptions(vehicleId!!, dateTime, null)
            if (result.isSuccess()) {
                val drivers = result.data?.toDravoDexOptions()?.results
                driverId?.takeIf { it.isNotBlank() }?.let { id ->
                    with(drivers?.find { it.id == id }) {
                        driverNameLive.postValue(this?.label)
                        this@EditVehicleTripDetailBottomViewModel.driverId = this?.id.orEmpty()
                    }
                }
            } else {
                networkResult.postValue(result)
            }
        }.invokeOnCompletion(ErrorLog::log)
    }

    /**
     * The name is looked up in whatever workplacesLive holds now, so it resolves only after
     * loadWorkplacesAsync has posted. A blank or missing value leaves workplaceId unchanged.
     */
    fun loadVehicleInitWorkplace() {
        viewModelScope.async(dispatchers.network) {
            if (vehicleId.isNullOrBlank()) return@async
            val result = vehiclesApiManager.loadTripInitialWorkplace(vehicleId ?: "", dateTime)
            if (result.isSuccess()) {
                val initialWorkplace = result.data as VehicleTripInitialWorkplace?
                initialWorkplace?.value?.takeIf { it.isNotBlank() }?.let {
                    workplaceId = initialWorkplace.value
                    workplaceNameLive.postValue(workplacesLive.value?.find { it.id == workplaceId }?.description)
                }
            } else {
                networkResult.postValue(result)
            }
        }.invokeOnCompletion(ErrorLog::log)
    }

    /**
     * If the response carries a non-empty vehicles list, those become the options. Otherwise one
     * option is built from the response's own id, label and evidence flag. For example, an empty
     * list with id "v1" gives the single option "v1". The selected vehicle's name is then looked
     * up in the options.
     */
    private fun loadVehiclesForTrip(vehicleId: String) {
        viewModelScope.async(dispatchers.network) {
            val result = optionsApiManager.loadVehiclesForTripOptions(vehicleId, "", "")
            if (result.isSuccess()) {
                with(result.data) {
                    val vehicles = if (this?.vehicles?.isNotEmpty() == true) {
                        this.vehicles.map { it.toModel() }
                    } else {
                        listOf(
                            VehicleOption(
                                id = this?.id.orEmpty(),
                                label = this?.label,
                                operatingHoursEvidence = this?.operatingHoursEvidence == true
                            )
                        )
                    }
                    vehiclesForTrip.postValue(vehicles)
                    this@EditVehicleTripDetailBottomViewModel.vehicleId?.let { selectedId ->
                        vehicleNameLive.postValue(vehicles.find { it.id == selectedId }?.label)
                    }
                }
            } else {
                networkResult.postValue(result)
            }
        }.invokeOnCompletion(ErrorLog::log)
    }

    /**
     * Returns its Deferred without a logging handler so callers can join it. The name lookup uses
     * the workplaceId argument, not the field.
     */
    private fun loadWorkplacesAsync(vehicleId: String?, workplaceId: String?) =
        viewModelScope.async(dispatchers.network) {
            if (vehicleId.isNullOrBlank()) return@async
            attendanceApiManager.loadWorkplaces(null).apply {
                if (isSuccess()) {
                    val workplaces = data?.map { it.toProfileWorkplace() }
                    workplacesLive.postValue(workplaces)
                    // A null or blank workplaceId keeps any earlier name.
                    if (!workplaceId.isNullOrBlank()) {
                        workplaceNameLive.postValue(
                            workplaces?.find { it.id == workplaceId }?.description
                        )
                    }
                } else networkResult.postValue(this)
            }
        }

    /**
     * Has three outcomes. Success fires saveEvent. An Error status sends field errors to
     * tripErrorLive. Any other status goes to networkResult.
     */
    fun saveNewOrExistingTrip(request: ApiVehicleTripEditBody) {
        viewModelScope.async(dispatchers.network) {
            vehiclesApiManager.saveVehicleTripDetail(tripId, request).apply {
                if (isSuccess()) {
                    // LiveData.setValue must run on the main thread, unlike postValue used
                    // elsewhere.
                    withContext(dispatchers.main) {
                        saveEvent.setValue(null)
                    }
                    hideLoading(networkResult)
                } else if (dataState == ResourceStatus.Error) {
                    // This cast assumes an Error result carries an ApiVehicleTripEditErrorResponse
                    // as its data. Field errors go to tripErrorLive instead of networkResult,
                    // so the screen can show them next to the inputs.
                    tripErrorLive.postValue((data as ApiVehicleTripEditErrorResponse).toDomain())
                    hideLoading(networkResult)
                } else networkResult.postValue(this)
            }
        }.invokeOnCompletion(ErrorLog::log)
    }

    /**
     * A null vehicle or a null evidence flag makes isCompanyCar false. Joining the extra load lets
     * loadData's await cover the workplace load.
     */
    private fun updateVehicleDataAsync(vehicle: VehicleTripEditData?) = viewModelScope.async(dispatchers.network) {
        vehicleLive.postValue(vehicle)
        isCompanyCar = vehicle?.operatingHoursEvidence == true
        vehicleName = vehicle?.id.orEmpty()
        loadAndUpdateExtraDataForVehicleAsync(vehicle).join()
    }

    /**
     * Runs only when the loaded vehicle has a non-blank vehicleId.
     */
    private fun loadAndUpdateExtraDataForVehicleAsync(vehicle: VehicleTripEditData?) =
        viewModelScope.async(dispatchers.network) {
            vehicle?.vehicleId?.takeIf { it.isNotBlank() }?.let {
                // An id already set by the caller takes precedence over the loaded one.
                if (vehicleId == null) {
                    vehicleId = vehicle.vehicleId
                }
                workplaceId = vehicle.construction
                // These loads start without waiting, except the workplace load, which is joined
                // before drivers are requested.
                loadTripTypesOptions()
                if (pendingVehicleId == null) {
                    loadVehiclesForTrip(vehicleId ?: "")
                }
                loadWorkplacesAsync(vehicleId, workplaceId).join()
                loadTripDriversOptions(vehicle.driverId)
                // Missing coordinates become 0.0 and a missing label becomes empty. A null
                // manualStart or manualEnd leaves the earlier location in place.
                vehicle.manualStart?.let { start ->
                    startLocation = GPSLocation(
                        label = start.label.orEmpty(),
                        longitude = start.longitude ?: 0.0,
                        latitude = start.latitude ?: 0.0
                    )
                }
                vehicle.manualEnd?.let { end ->
                    endLocation = GPSLocation(
                        label = end.label.orEmpty(),
                        longitude = end.longitude ?: 0.0,
                        latitude = end.latitude ?: 0.0
                    )
                }
            }
        }

    data class GPSLocation(val label: String, val longitude: Double, val latitude: Double) {
        /**
         * The no-argument form gives an empty label at 0.0, 0.0.
         */
        constructor() : this("", 0.0, 0.0)
    }

    data class OperatingHours(
        val start: String? = null,
        val end: String? = null,
        val total: String? = null
    )

    data class Distance(
        val start: String? = null,
        val end: String? = null,
        val total: String? = null,
        val gpsDistance: String? = null,
        val openroute: String? = null
    )
}

/**
 * Only Success counts. Error and every other status go to the failure paths above.
 */
private fun NetworkResult<*>.isSuccess() = dataState == ResourceStatus.Success
