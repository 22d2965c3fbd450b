/*
 * Backs a bottom sheet that edits one shift's attendance: it loads the shift overview and deletes
 * or saves attendance actions, absences and refunds through AttendanceApiManager. Each public
 * command launches a coroutine on the network dispatcher and runs a private suspend helper. The
 * helper stores the NetworkResult in a Ref.ObjectRef, and a completion handler object logs the
 * outcome and, for most commands, posts that stored result to resultLiveData. On success the
 * helpers set navigateBackEvent on the main dispatcher, and the delete helpers first await a fresh
 * overview load. shiftId must be assigned before any request runs.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import android.location.Location
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Deferred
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
import extensions.hideLoading
import extensions.showLoading
import logging.ErrorLog

class EditShiftAttendanceBottomViewModel(
    override val dispatchers: AppCoroutineDispatchers,
    override val attendanceApiManager: AttendanceApiManager,
    override val optionsApiManager: OptionsApiManager,
    val secureDataSource: GartaTixStore,
    server: ServerApi,
) : BaseAddEditAttendanceViewModel() {

    /**
     * Exposes the injected ServerApi as the base class's locationSource.
     */
    override val locationSource = server

    /**
     * Read by the overview load, by every delete and by the time update, so it must be set before
     * any of them or the lateinit access throws.
     */
    lateinit var shiftId: String
    /**
     * Only read by updateAttendanceActionTimeAsync, which sends it as the action's date.
     */
    lateinit var shiftDate: LocalDate
    var shiftOffset: Int = 0
    /**
     * Filled from the overview's dayName on each successful load; a null field leaves the earlier
     * value in place.
     */
    var shiftStartTime: String? = null
    /**
     * Filled from the overview's typeName on each successful load, under the same null rule.
     */
    var shiftEndTime: String? = null

    /**
     * Receives the mapped overview after each successful load, and null if the response carried no
     * data.
     */
    val shiftOverview: SingleLiveEvent<ShiftOverview> = SingleLiveEvent()

    /**
     * This is a getter, so each read calls all five loaders anew, and each call starts its own
     * request at once in viewModelScope.
     */
    override val pendingRequests: List<Deferred<Any>> get() = listOf(
        loadShiftOverviewAsync(),
        loadWorkplacesAsync(),
        loadAttendanceActionsAsync(),
        loadAbsenceOptionsAsync(),
        loadRefundOptionsAsync()
    )

    /**
     * Shows loading before the request and hides it in invokeOnCompletion, so the indicator is
     * cleared after success, failure or cancellation alike.
     */
    fun loadShiftOverview() {
        viewModelScope.launch(dispatchers.network) {
            resultLiveData.showLoading()
            loadShiftOverviewAsync().await()
        }.invokeOnCompletion {
            resultLiveData.hideLoading()
            ErrorLog.log(it)
        }
    }

    /**
     * Returns the Deferred rather than launching a job, so the delete and update helpers can await
     * the reload before they continue.
     */
    fun loadShiftOverviewAsync() = viewModelScope.async(dispatchers.network) {
        val result = attendanceApiManager.loadShiftOverview(shiftId)
        // Only a failed load is posted to resultLiveData; a success reaches observers only through
        // shiftOverview.
        if (result.dataState == ResourceStatus.Success) {
            val newShiftOverviewApiModel = result.data
            newShiftOverviewApiModel?.dayName?.let {
                shiftStartTime = it
            }
            newShiftOverviewApiModel?.typeName?.let {
                shiftEndTime = it
            }

            shiftOverview.postValue(newShiftOverviewApiModel?.toModel())
        } else {
            resultLiveData.postValue(result)
        }
    }

    /**
     * The ObjectRef is shared between the coroutine and the completion handler. The handler can
     * therefore post whatever result the helper stored, and if the API call throws before the
     * assignment, the handler posts the still-unset element.
     */
    fun deleteAttendanceAction(actionId: String) {
        val result = Ref.ObjectRef<NetworkResult<Any?>>()
        viewModelScope.launch(dispatchers.network) {
            deleteAttendanceActionAsync(result, actionId)
        }.invokeOnCompletion(DeleteAttendanceActionErrorHandler(this, result))
    }

    fun deleteShiftAbsence(absenceId: String) {
        val result = Ref.ObjectRef<NetworkResult<Any?>>()
        viewModelScope.launch(dispatchers.network) {
            deleteShiftAbsenceAsync(result, absenceId)
        }.invokeOnCompletion(DeleteShiftAbsenceErrorHandler(this, result))
    }

    fun deleteShiftRefund(refundId: String) {
        val result = Ref.ObjectRef<NetworkResult<Any?>>()
        viewModelScope.launch(dispatchers.network) {
            deleteShiftRefundAsync(result, refundId)
        }.invokeOnCompletion(DeleteShiftRefundErrorHandler(this, result))
    }

    /**
     * Arguments are passed to the helper by position. reason becomes workType, notes becomes
     * comment, and this method's shiftId parameter becomes activityId, which is sent as id; it
     * does not reach the class field.
     */
    fun saveShiftAction(
        actionId: String,
        date: LocalDate,
        time: LocalTime,
        notes: String?,
        workplaceId: String?,
        shiftId: String,
        location: Location?,
        reason: String
    ) {
        val result = Ref.ObjectRef<NetworkResult<ApiShiftOverview?>>()
        viewModelScope.launch(dispatchers.network) {
            saveShiftActionAsync(result, actionId, date, time, notes, reason, shiftId, location, workplaceId)
        }.invokeOnCompletion(SaveShiftActionErrorHandler)
    }

    fun saveShiftAbsence(shiftId: String, duration: String, reasonId: String) {
        val result = Ref.ObjectRef<NetworkResult<ApiShiftOverview?>>()
        viewModelScope.launch(dispatchers.network) {
            saveShiftAbsenceAsync(result, shiftId, duration, reasonId)
        }.invokeOnCompletion(SaveShiftAbsenceErrorHandler(this, result))
    }

    /**
     * Passed by position to the helper: duration becomes amount, dayId becomes type, shiftId
     * becomes note and is sent as person, and workplaceId becomes businessId and is sent as
     * construction.
     */
    fun saveShiftRefund(shiftId: String, date: LocalDate, workplaceId: String, dayId: String, duration: Double?) {
        val result = Ref.ObjectRef<NetworkResult<Unit>>()
        viewModelScope.launch(dispatchers.network) {
            saveShiftRefundAsync(result, duration, dayId, shiftId, workplaceId, date)
        }.invokeOnCompletion(SaveShiftRefundErrorHandler(this, result))
    }

    fun updateAttendanceActionTime(actionId: String, time: LocalTime, location: Location?) {
        val result = Ref.ObjectRef<NetworkResult<Any?>>()
        viewModelScope.launch(dispatchers.network) {
            updateAttendanceActionTimeAsync(result, actionId, time, location)
        }.invokeOnCompletion(UpdateAttendanceActionTimeErrorHandler(this, result))
    }

    private suspend fun deleteAttendanceActionAsync(
        result: Ref.ObjectRef<NetworkResult<Any?>>,
        actionId: String
    ) {
        // The shift is identified by the class field shiftId, not by an argument.
        result.element =
            attendanceApiManager.deleteShiftAction(actionId = actionId, shiftId = shiftId)
        if (result.element.dataState == ResourceStatus.Success) {
            // The overview is reloaded and awaited before the back event is set. If the reload
            // throws, the launch fails, no navigation happens, and the handler logs and posts the
            // delete result.
            loadShiftOverviewAsync().await()

            // The back event is assigned directly on the main dispatcher, while other outputs use
            // postValue from the network dispatcher.
            withContext(dispatchers.main) {
                navigateBackEvent.value = null
            }

        }
    }

    private suspend fun deleteShiftAbsenceAsync(
        result: Ref.ObjectRef<NetworkResult<Any?>>,
        absenceId: String
    ) {
        // Same flow as the action delete: on success, reload the overview and then navigate back;
        // on failure, only the completion handler posts the result.
        result.element = attendanceApiManager.deleteShiftAbsence(absenceId = absenceId, shiftId = shiftId)
        if (result.element.dataState == ResourceStatus.Success) {
            loadShiftOverviewAsync().await()

            withContext(dispatchers.main) {
                navigateBackEvent.value = null
            }
        }
    }

    private suspend fun deleteShiftRefundAsync(
        result: Ref.ObjectRef<NetworkResult<Any?>>,
        refundId: String
    ) {
        // Same reload-then-navigate flow, here for a refund.
        result.element = attendanceApiManager.deleteShiftRefund(shiftId = shiftId, refundId = refundId)
        if (result.element.dataState == ResourceStatus.Success) {
            loadShiftOverviewAsync().await()

            withContext(dispatchers.main) {
                navigateBackEvent.value = null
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
        // Null workplace and activity IDs are sent as empty strings through orEmpty. vehicleId is
        // inherited, and it is likewise replaced by an empty string when null.
        result.element = attendanceApiManager.saveShiftAction(
            action = actionType,
            formatIsoShortDateTime = date,
            formatHourMinutes = time,
            typeActivity = workType,
            workplace = workplaceId.orEmpty(),
            id = activityId.orEmpty(),
            location = location,
            vehicle = vehicleId.orEmpty()
        )

        when (result.element.dataState) {
            ResourceStatus.Success -> {
                withContext(dispatchers.main) {
                    navigateBackEvent.value = null
                }
            }
            // The server message is logged, or an empty string if it is null. Checking treeCount
            // skips the call when no Timber tree is planted.
            ResourceStatus.Error -> {
                if (Timber.treeCount > 0) {
                    val msg = result.element.message ?: ""
                    // The cast to Throwable? selects Timber's overload that takes a throwable
                    // followed by a message.
                    Timber.e(null as Throwable?, msg)
                }
            }
            else -> {
                if (Timber.treeCount > 0) {
                    Timber.e(null as Throwable?, "Save shift action FAILED")
                }
            }
        }

        // The result is posted in every branch, and after the back event on success, which is why
        // the completion handler for this command does not post it.
        resultLiveData.postValue(result.element)
    }

    private suspend fun saveShiftAbsenceAsync(
        result: Ref.ObjectRef<NetworkResult<ApiShiftOverview?>>,
        id: String,
        totalHours: String,
        typeAbsence: String
    ) {
        // The shift ID comes from the caller's argument here, not from the field, and the overview
        // is not reloaded after saving.
        result.element = attendanceApiManager.saveShiftAbsence(totalHours = totalHours, typeAbsence = typeAbsence, id = id)

        if (result.element.dataState == ResourceStatus.Success) {
            withContext(dispatchers.main) {
                navigateBackEvent.value = null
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
            person = note.orEmpty(),
            typeRefund = type,
            construction = businessId,
            date = date
        )

        // On success only the back event is set. The stored result is posted by
        // SaveShiftRefundErrorHandler whether the call succeeded or failed.
        if (result.element.dataState == ResourceStatus.Success) {

            withContext(dispatchers.main) {
                navigateBackEvent.value=null
            }
        } else {
            if (Timber.treeCount > 0) {
                Timber.e(null as Throwable?, "Save absence FAILED")
            }
        }
    }
    private suspend fun updateAttendanceActionTimeAsync(
        result: Ref.ObjectRef<NetworkResult<Any?>>,
        actionId: String,
        time: LocalTime,
        location: Location?
    ) {
        // shiftId is sent as personId and shiftDate as date, so shiftDate must be assigned first.
        // Success reloads the overview but does not navigate back.
        result.element = attendanceApiManager.updateAttendanceDayAction(
            personId = shiftId,
            id = actionId,
            time = time,
            date = shiftDate,
            location = location
        )
        if (result.element.dataState == ResourceStatus.Success) {
            loadShiftOverviewAsync().await()
        }

    }

}

/**
 * Used as a completion handler, so it runs once when the job ends. The throwable is null after
 * normal completion, and it carries the failure or cancellation cause otherwise.
 */
private class DeleteAttendanceActionErrorHandler(
    private val viewModel: EditShiftAttendanceBottomViewModel,
    private val result: Ref.ObjectRef<NetworkResult<Any?>>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        ErrorLog.log(throwable)
        // Posting from the handler means the UI receives the delete result on success and on
        // failure alike.
        viewModel.resultLiveData.postValue(result.element)
    }
}

/**
 * Same completion behaviour as the action-delete handler, here for absence deletes.
 */
private class DeleteShiftAbsenceErrorHandler(
    private val viewModel: EditShiftAttendanceBottomViewModel,
    private val result: Ref.ObjectRef<NetworkResult<Any?>>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        ErrorLog.log(throwable)
        viewModel.resultLiveData.postValue(result.element)
    }
}

/**
 * Same completion behaviour, here for refund deletes.
 */
private class DeleteShiftRefundErrorHandler(
    private val viewModel: EditShiftAttendanceBottomViewModel,
    private val result: Ref.ObjectRef<NetworkResult<Any?>>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        ErrorLog.log(throwable)
        viewModel.resultLiveData.postValue(result.element)
    }
}

/**
 * A stateless object, since it holds no result to post and only logs the completion cause.
 */
private object SaveShiftActionErrorHandler : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        ErrorLog.log(throwable)
    }
}

/**
 * Posts the absence save result after the job ends, which covers the failures that the helper only
 * logs.
 */
private class SaveShiftAbsenceErrorHandler(
    private val viewModel: EditShiftAttendanceBottomViewModel,
    private val result: Ref.ObjectRef<NetworkResult<ApiShiftOverview?>>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        ErrorLog.log(throwable)
        viewModel.resultLiveData.postValue(result.element)
    }
}

/**
 * Posts the refund save result after the job ends, with the same role as the absence handler.
 */
private class SaveShiftRefundErrorHandler(
    private val viewModel: EditShiftAttendanceBottomViewModel,
    private val result: Ref.ObjectRef<NetworkResult<Unit>>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        ErrorLog.log(throwable)
        viewModel.resultLiveData.postValue(result.element)
    }
}

/**
 * Posts the time update result. It runs after the awaited overview reload, so a failed reload
 * still reports the update's own result.
 */
private class UpdateAttendanceActionTimeErrorHandler(
    private val viewModel: EditShiftAttendanceBottomViewModel,
    private val result: Ref.ObjectRef<NetworkResult<Any?>>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        ErrorLog.log(throwable)
        viewModel.resultLiveData.postValue(result.element)
    }
}
