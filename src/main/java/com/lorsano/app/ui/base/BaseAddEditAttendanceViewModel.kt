/*
 * Base view model for the add and edit attendance screens: it loads option lists, initial form
 * data and workplaces through the attendance and options managers, and saves attendance actions
 * and refunds. Each loader runs on the network dispatcher, posts a mapped result to its own
 * observable on success, and otherwise hands the whole response to resultLiveData. The mutable
 * fields workplaceId, attendanceId, vehicleId and attendanceType are read when a request starts,
 * so they must be set before loadData or any loader is called. loadData waits for the subclass's
 * pendingRequests, then fetches the init data chosen by attendanceType.
 */
package com.lorsano.app.ui.base

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import profile.api.ApiAttendanceLocationParams
import profile.api.ApiAttendanceWorkplace
import profile.api.ApiProfileAbsenceOption
import profile.api.ApiProfileAttendanceAction
import profile.api.ApiProfileAttendanceActivityTypeOption
import profile.api.ApiProfileWorkplace
import profile.api.AttendanceInitFormData
import profile.api.GeoLocation
import profile.api.BelsaTra
import profile.api.ProfileAbsenceOption
import profile.api.ProfileAttendanceAction
import profile.api.ProfileAttendanceActivityTypeOption
import profile.api.ProfileRefundOption
import profile.api.ProfileShiftDaysOptionsResponse
import profile.api.ProfileShiftOption
import profile.api.ProfileWorkplace
import profile.api.RefundInitFormData
import profile.api.Workplace
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.attendance.AttendanceApiManager
import com.lorsano.app.managers.options.OptionsApiManager
import com.lorsano.app.services.profile.model.AttendanceType
import com.lorsano.app.utils.SingleLiveEvent
import extensions.hideLoading
import extensions.showLoading
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.ServerApi
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.vehicle.ApiVehicleOptions
import app.vehicle.VehicleOption
import app.ui.common.BaseViewModel

abstract class BaseAddEditAttendanceViewModel : BaseViewModel() {

    abstract val locationSource: ServerApi

    abstract val attendanceApiManager: AttendanceApiManager

    abstract val optionsApiManager: OptionsApiManager

    abstract val dispatchers: AppModule.AppCoroutineDispatchers

    /**
     * Most loaders and both save methods send this with null turned into an empty string;
     * loadShiftDaysOptionsAsync and the attendance and planned-absence init requests pass it
     * unchanged, so they may send null.
     */
    var workplaceId: String? = null
    var attendanceId: String? = null
    var vehicleId: String? = null
    /**
     * Overwritten by each loadWorkplaceByLocation call, so it holds only the most recent lookup's
     * job.
     */
    var locationJob: Job? = null

    /**
     * Picks the init request in loadInitFormDataAsync; only ATTENDANCE, REFUND and PLANNED_ABSENCE
     * start one, and any other value makes loadData skip the init step.
     */
    var attendanceType = AttendanceType.ATTENDANCE

    /**
     * One-shot events filled from network-dispatcher coroutines with postValue; each list event
     * receives the mapped result of exactly one loader below.
     */
    val shiftOptions = SingleLiveEvent<List<ProfileAttendanceAction>>()
    val absenceOptions = SingleLiveEvent<List<ProfileAbsenceOption>>()
    val attendanceActions = SingleLiveEvent<List<ProfileShiftOption>>()
    val defaultVehicleEvent = SingleLiveEvent<ProfileShiftDaysOptionsResponse>()
    val refundOptions = SingleLiveEvent<List<ProfileAttendanceActivityTypeOption>>()
    val shiftDayOptions = SingleLiveEvent<List<ProfileRefundOption>>()
    val workplaces = SingleLiveEvent<List<ProfileWorkplace>>()

    val shiftDaysEvent = SingleLiveEvent<AttendanceInitFormData>()
    val vehicleInfo = SingleLiveEvent<AttendanceInitFormData>()
    val eventInitData = SingleLiveEvent<RefundInitFormData>()
    val saveResult = SingleLiveEvent<BelsaTra>()
    val navigateBackEvent = SingleLiveEvent<Unit>()
    val showErrorEvent = SingleLiveEvent<Unit>()

    /**
     * defaultVehicle is assigned on the main dispatcher, while workplacesByLocation is posted and
     * can hold null.
     */
    val defaultVehicle = MutableLiveData<VehicleOption>()
    val workplacesByLocation = MutableLiveData<List<Workplace>?>()
    /**
     * Starts false and is posted false again when loadData begins, then true once the init step
     * ends, so true marks that the form data has loaded, not that a request is in progress.
     */
    val loading = MutableLiveData(false)


    /**
     * Requests the subclass starts up front; loadData joins them in list order, and join returns
     * whether each one succeeded or failed, so the init request always follows all of them.
     */
    abstract val pendingRequests: List<Deferred<Any>>

    fun loadData() {
        viewModelScope.launch(dispatchers.main) {
            loading.postValue(false)
            resultLiveData.showLoading()
            pendingRequests.forEach {
                it.join()
                it.invokeOnCompletion { }
            }
            // The init step returns null for attendance types it does not handle; the safe call
            // then skips straight to hiding the spinner.
            loadInitFormDataAsync()?.await()
            resultLiveData.hideLoading()
            loading.postValue(true)
        }
    }

    /**
     * On success the mapped options go to defaultVehicleEvent, otherwise the whole response goes
     * to resultLiveData; the returned Deferred lets callers await or collect it.
     */
    fun loadShiftDaysOptionsAsync(date: LocalDateTime) = viewModelScope.async(dispatchers.network) {
        val response = attendanceApiManager.loadShiftDaysOptions(date, workplaceId)
        if (response.dataState == ResourceStatus.Success) {
            defaultVehicleEvent.postValue(response.data?.toShiftDaysOptions())
        } else {
            resultLiveData.postValue(response)
        }
    }

    fun loadAttendanceActivityTypeOptions(workplaceId: String) {
        viewModelScope.launch(dispatchers.network) {
            loadAttendanceActivityTypeOptionsAsync(workplaceId).await()
        }
    }

    private fun loadAttendanceActivityTypeOptionsAsync(workplaceId: String) =
        viewModelScope.async(dispatchers.network) {
            // The parameter shadows the property, so the qualified this is needed: the view
            // model's workplaceId is sent first, null as an empty string, and the picked workplace
            // second.
            attendanceApiManager.loadAttendanceActivityTypeOptions(this@BaseAddEditAttendanceViewModel.workplaceId.orEmpty(), workplaceId).also {
                if (it.dataState == ResourceStatus.Success) {
                    refundOptions.postValue(it.data?.map(ApiProfileAttendanceActivityTypeOption::toDomain))
                } else {
                    resultLiveData.postValue(it)
                }
            }
        }

    /**
     * Like the other option loaders, this returns a Deferred of the raw response via also, so it
     * can be awaited or placed in pendingRequests; a success with null data posts null.
     */
    fun loadRefundOptionsAsync() = viewModelScope.async (dispatchers.network) {
        attendanceApiManager.loadRefundOptions(workplaceId.orEmpty()).also {
            if (it.dataState == ResourceStatus.Success) {
                shiftDayOptions.postValue(it.data?.map { option -> option.toRefundOption() })
            } else {
                resultLiveData.postValue(it)
            }
        }
    }

    /**
     * Same pattern as the refund options: success fills absenceOptions, any other status goes to
     * resultLiveData.
     */
    fun loadAbsenceOptionsAsync() = viewModelScope.async (dispatchers.network){
        attendanceApiManager.loadAbsenceOptions(workplaceId.orEmpty()).also {
            if (it.dataState == ResourceStatus.Success) {
                absenceOptions.postValue(it.data?.map(ApiProfileAbsenceOption::toDomain))
            } else {
                resultLiveData.postValue(it)
            }
        }
    }

    /**
     * Success fills attendanceActions with the converted shift options.
     */
    fun loadShiftOptionsAsync() = viewModelScope.async(dispatchers.network) {
        attendanceApiManager.loadShiftOptions(workplaceId.orEmpty()).also {
            if (it.dataState == ResourceStatus.Success) {
                val options = it.data?.map { option -> option.toProfileShiftOption() }
                attendanceActions.postValue(options)
            } else {
                resultLiveData.postValue(it)
            }
        }
    }

    /**
     * Success fills shiftOptions with the converted attendance actions.
     */
    fun loadAttendanceActionsAsync() = viewModelScope.async(dispatchers.network) {
        attendanceApiManager.loadAttendanceActions(workplaceId.orEmpty()).also {
            if (it.dataState == ResourceStatus.Success) {
                val options = it.data?.map(ApiProfileAttendanceAction::toDomain)
                shiftOptions.postValue(options)
            } else {
                resultLiveData.postValue(it)
            }
        }
    }

    // Loads the initial form data for the current attendance type.
    private fun loadInitFormDataAsync() = when (attendanceType) {
        AttendanceType.ATTENDANCE -> viewModelScope.async(dispatchers.network) {
            // Without a workplace this branch posts nothing and ends at once, so loadData still
            // finishes; in every branch only a success posts, and other statuses are not
            // forwarded.
            if (workplaceId.isNullOrEmpty()) {
                return@async
            }

            attendanceApiManager.loadAttendanceInitData(attendanceId, workplaceId)
                .also { response ->
                    if (response.dataState == ResourceStatus.Success) {
                        val initData = response.data?.toDomain()
                        shiftDaysEvent.postValue(initData)
                    }
                }
        }
        // Runs even without an attendanceId, sending an empty string in that case.
        AttendanceType.REFUND -> viewModelScope.async(dispatchers.network) {
            attendanceApiManager.loadRefundInitData(attendanceId.orEmpty())
                .also { response ->
                    if (response.dataState == ResourceStatus.Success) {
                        eventInitData.postValue(response.data?.toRefundInit())
                    }
                }
        }
        // Guards on attendanceId instead of workplaceId, and reuses the attendance init request,
        // so its result also lands in shiftDaysEvent.
        AttendanceType.PLANNED_ABSENCE -> viewModelScope.async(dispatchers.network) {
            if (attendanceId.isNullOrEmpty()) {
                return@async
            }

            attendanceApiManager.loadAttendanceInitData(attendanceId, workplaceId)
                .also { response ->
                    if (response.dataState == ResourceStatus.Success) {
                        val initData = response.data?.toDomain()
                        shiftDaysEvent.postValue(initData)
                    }
                }
        }
        else -> null
    }

    fun loadDefaultVehicle(workplaceId: String?) {
        viewModelScope.async(dispatchers.network) {
            // Only a successful response is used; null data posts nothing, and the value is set on
            // the main dispatcher because LiveData's setValue must run on the main thread.
            optionsApiManager.loadVehicleOption(workplaceId).takeIf { it.dataState == ResourceStatus.Success }?.let {
                (it.data as ApiVehicleOptions.ApiVehicleOption?)?.let { option ->
                    val vehicleOption = option.toModel()
                    withContext(dispatchers.main) {
                        defaultVehicle.value = vehicleOption
                    }
                }
            }
        }.invokeOnCompletion { }
    }

    fun loadWorkplaceByLocation(location: GeoLocation) {
        locationJob = viewModelScope.launch(dispatchers.network) {
            val response = attendanceApiManager.loadWorkplaceLocations(ApiAttendanceLocationParams(location.latitude, location.longitude))

            // Three outcomes: success posts the mapped workplaces, or null when the list is empty;
            // Error posts null; any other status goes to resultLiveData, so observers get null
            // both for no nearby workplace and for a failed lookup.
            if (response.dataState == ResourceStatus.Success) {
                val workplaces = (response.data as List<ApiAttendanceWorkplace>?)?.map { it.toWorkplace() }?.takeIf { it.isNotEmpty() }
                workplacesByLocation.postValue(workplaces)
            } else if (response.dataState == ResourceStatus.Error) {
                workplacesByLocation.postValue(null)
            } else {
                resultLiveData.postValue(response)
            }
        }
    }

    /**
     * Declared Deferred<Unit> so it fits pendingRequests; success posts the converted workplaces,
     * a failure posts the response to resultLiveData.
     */
    fun loadWorkplacesAsync(): Deferred<Unit> = viewModelScope.async(dispatchers.network) {
        val response = attendanceApiManager.loadWorkplaces(workplaceId.orEmpty())
        if (response.dataState == ResourceStatus.Success) {
            val w = (response.data as List<ApiProfileWorkplace>?)?.map { workplace ->
                workplace.toProfileWorkplace()
            }
            workplaces.postValue(w)
        } else {
            resultLiveData.postValue(response)
        }
    }

    fun loadEventAttendanceInitialData(eventId: String?) {
        viewModelScope.launch(dispatchers.network) {
            // The spinner stays shown until the event init request completes; its result goes to
            // vehicleInfo on success, otherwise to resultLiveData.
            resultLiveData.showLoading()
            loadEventAttendanceInitDataAsync(eventId).await()
            resultLiveData.hideLoading()
        }.invokeOnCompletion { }
    }

    private fun loadEventAttendanceInitDataAsync(eventId: String?) =
        viewModelScope.async(dispatchers.network) {
            // The event path sends only the event id and leaves the person null.
            attendanceApiManager.loadAttendanceInitData(eventId, null).also {
                if (it.dataState == ResourceStatus.Success) {
                    vehicleInfo.postValue(it.data?.toDomain())
                } else {
                    resultLiveData.postValue(it)
                }
            }
        }

    fun saveAttendanceAction(
        selectedWorkplaceId: String,
        localDate: ZonedDateTime,
        selectedActionId: String,
        shiftTypeId: String,
        shiftDate: LocalDate,
        typeActivityId: String,
        location: Location?,
        attendanceId: String?,
    ) {
        lateinit var response: NetworkResult<Any?>
        // The spinner is shown on the calling thread before the request starts; the parameter
        // attendanceId and the view model's workplaceId and vehicleId are sent, with nulls as
        // empty strings.
        resultLiveData.showLoading()
        viewModelScope.async (dispatchers.network) {
            response = attendanceApiManager.saveAttendanceAction(
                selectedWorkplaceId, localDate, selectedActionId, attendanceId.orEmpty(), workplaceId.orEmpty(),
                shiftTypeId, shiftDate, typeActivityId, location, vehicleId.orEmpty()
            )
            // Posted whatever its status, so resultLiveData alone reports both success and failure
            // of the save.
            resultLiveData.postValue(response)
        }.invokeOnCompletion { }
    }

    fun saveRefund(date: LocalDate, workplaceId: String, attendanceId: String, amount: Double?) {
        lateinit var response: NetworkResult<Any?>
        // Starts as a Loading result so the completion handler always has a value to post; if the
        // request throws, the handler still runs and posts this Loading result.
        response = NetworkResult(dataState = ResourceStatus.Loading)
        resultLiveData.showLoading()
        viewModelScope.async(dispatchers.network) {
            // The parameter workplaceId is sent second, and the view model's own workplaceId,
            // reached through the qualified this, goes fourth.
            response = attendanceApiManager.saveRefund(amount, workplaceId, attendanceId, this@BaseAddEditAttendanceViewModel.workplaceId.orEmpty(), date)
        }.invokeOnCompletion {
            // Runs after the coroutine finishes, so it posts the result of saveRefund whenever
            // that call returned.
            resultLiveData.postValue(response)
        }
    }
}
