package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import android.location.Location
import androidx.lifecycle.viewModelScope
import ay.a0_2
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.attendance.AttendanceApiManager
import com.lorsano.app.managers.options.OptionsApiManager
import com.lorsano.app.ui.base.BaseAddEditAttendanceViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.attendance.ApiShiftOverview
import api.attendance.ShiftOverview
import app.network.ServerApi
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore
import timber.log.Timber

/**
 * Edits one shift's attendance: loads its overview and posts the outcome of deleting, saving or
 * retiming its actions, absences and refunds.
 */
class EditShiftAttendanceBottomViewModel(
    override val dispatchers: AppCoroutineDispatchers,
    override val attendanceApiManager: AttendanceApiManager,
    override val optionsApiManager: OptionsApiManager,
    private val secureDataSource: GartaTixStore,
    server: ServerApi,
) : BaseAddEditAttendanceViewModel() {

    override val locationSource = server

    /**
     * Must be set before any load, delete, save or update call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shiftId: String
    /**
     * Only updateAttendanceActionTimeAsync reads this, so it must be set before a time update.
     */
    lateinit var shiftDate: LocalDate
    var shiftOffset: Int = 0
    var shiftStartTime: String? = null
    var shiftEndTime: String? = null

    val shiftOverview: SingleLiveEvent<ShiftOverview> = SingleLiveEvent()

    /**
     * The overview load and the four option loads are independent, so they are all started
     * together as pending requests.
     */
    override fun getPendingRequests(): List<a0_2<Any>> = listOf(
        loadShiftOverviewAsync(),
        loadWorkplacesAsync(),
        loadAttendanceActionsAsync(),
        loadAbsenceOptionsAsync(),
        loadRefundOptionsAsync()
    )

    fun loadShiftOverview() {
        // Loading is shown only for this call; the completion handler hides it on success, failure
        // or cancellation alike.
        viewModelScope.launch(dispatchers.network) {
            resultLiveData.showLoading()
            loadShiftOverviewAsync().await()
        }.invokeOnCompletion {
            resultLiveData.hideLoading()
            Timber.a(it)
        }
    }

    /**
     * On failure the overview event is not posted, so observers keep the last overview and see the
     * failure through resultLiveData.
     */
    fun loadShiftOverviewAsync() = viewModelScope.async(dispatchers.network) {
        val result = attendanceApiManager.loadShiftOverview(shiftId)
        if (result.dataState == ResourceStatus.Success) {
            val newShiftOverviewApiModel = result.data
            // The shift start and end times keep their previous values when the response leaves
            // these fields null.
            newShiftOverviewApiModel?.dayName?.let {
                shiftStartTime = it
            }
            newShiftOverviewApiModel?.type?.let {
                shiftEndTime = it
            }

            // A null body on success posts null, so observers must handle a missing overview.
            shiftOverview.postValue(newShiftOverviewApiModel?.toModel())
        } else {
            resultLiveData.postValue(result)
        }
    }

    /**
     * The result is written into the shared reference so a completion handler can post it even
     * when this coroutine fails.
     */
    private suspend fun deleteAttendanceActionAsync(
        result: Ref.ObjectRef<NetworkResult<Any?>>,
        actionId: String
    ) {
        result.element =
            attendanceApiManager.deleteShiftAction(attendanceId = actionId, shiftId = shiftId)
        if (result.element.dataState == ResourceStatus.Success) {
            // The overview is reloaded before navigating back, so the refreshed shift is posted
            // first.
            loadShiftOverviewAsync().await()

            // LiveData.value may only be set on the main thread, hence the switch of dispatcher.
            withContext(dispatchers.main) {
                navigateBackEventInternal.value = null
            }

        }
    }

    private suspend fun deleteShiftAbsenceAsync(
        result: Ref.ObjectRef<NetworkResult<Any?>>,
        absenceId: String
    ) {
        result.element = attendanceApiManager.deleteShiftAbsence(absenceId = absenceId, shiftId = shiftId)
        if (result.element.dataState == ResourceStatus.Success) {
            loadShiftOverviewAsync().await()

            withContext(dispatchers.main) {
                navigateBackEventInternal.value = null
            }
        }
    }

    private suspend fun deleteShiftRefundAsync(
        result: Ref.ObjectRef<NetworkResult<Any>>,
        refundId: String
    ) {
        result.element = attendanceApiManager.deleteShiftRefund(shiftId = shiftId, refundId = refundId)
        if (result.element.dataState == ResourceStatus.Success) {
            loadShiftOverviewAsync().await()

            withContext(dispatchers.main) {
                navigateBackEventInternal.value = null
            }
        }
    }

    private suspend fun saveShiftActionAsync(
        result: Ref.ObjectRef<NetworkResult<ApiShiftOverview?>>,
        actionType: String,
        date: LocalDate,
        time: LocalTime,
        comment: String?,
        workType: String,
        activityId: String?,
        location: Location?,
        workplaceId: String?
    ) {
        result.element = attendanceApiManager.saveShiftAction(
            actionType = actionType,
            date = date,
            time = time,
            comment = comment,
            workType = workType,
            businessId = activityId,
            location = location,
            workplaceId = workplaceId
        )

        // Only Success navigates back; any status still reaches resultLiveData after the branch.
        when (result.element.dataState) {
            ResourceStatus.Success -> {
                withContext(dispatchers.main) {
                    navigateBackEventInternal.value = null
                }
            }
            ResourceStatus.Error -> {
                // Logging is skipped when no Timber tree is planted.
                if (Timber.treeCount > 0) {
                    // A null server message is logged as an empty line.
                    val msg = result.element.message ?: ""
                    Timber.e(null as Throwable?, msg)
                }
            }
            else -> {
                if (Timber.treeCount > 0) {
                    Timber.e(null as Throwable?, "Save shift action FAILED")
                }
            }
        }

        // Posted on every outcome, unlike the absence and refund saves, which leave posting to
        // their error handlers.
        resultLiveData.postValue(result.element)
    }

    private suspend fun saveShiftAbsenceAsync(
        result: Ref.ObjectRef<NetworkResult<ApiShiftOverview?>>,
        date: String,
        optionId: String,
        note: String
    ) {
        result.element = attendanceApiManager.saveShiftAbsence(date = date, optionId = optionId, note = note)

        if (result.element.dataState == ResourceStatus.Success) {
            withContext(dispatchers.main) {
                navigateBackEventInternal.value = null
            }
        } else {
            if (Timber.treeCount > 0) {
                Timber.e(null as Throwable?, "Save absence FAILED")
            }
        }
    }

    private suspend fun saveShiftRefundAsync(
        result: Ref.ObjectRef<NetworkResult<Unit>>,
        amount: Double?,
        type: String,
        note: String?,
        businessId: String,
        date: LocalDate
    ) {
        result.element = attendanceApiManager.saveShiftRefund(
            amount = amount,
            type = type,
            note = note,
            businessId = businessId,
            date = date
        )

        if (result.element.dataState == ResourceStatus.Success) {

            withContext(dispatchers.main) {
                navigateBackEventInternal.value=null
            }
        } else {
            if (Timber.treeCount > 0) {
                Timber.e(null as Throwable?, "Save absence FAILED")
            }
        }
    }
    /**
     * Does not navigate back, so the sheet stays open with the reloaded overview after a time
     * change.
     */
    private suspend fun updateAttendanceActionTimeAsync(
        result: Ref.ObjectRef<NetworkResult<Any?>>,
        actionId: String,
        time: LocalTime,
        location: Location?
    ) {
        result.element = attendanceApiManager.updateAttendanceDayAction(
            shiftId = shiftId,
            actionId = actionId,
            time = time,
            date = shiftDate,
            location = location
        )
        if (result.element.dataState == ResourceStatus.Success) {
            loadShiftOverviewAsync().await()
        }

    }

}
