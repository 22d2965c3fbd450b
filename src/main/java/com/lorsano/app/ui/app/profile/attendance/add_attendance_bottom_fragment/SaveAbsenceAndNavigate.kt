/*
 * Saves an absence for a date, reason and time range through the attendance API. The result goes
 * into a shared reference that a completion handler later reads, and a success fires
 * navigateBackEvent.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.attendance.viewmodel.AddEditAttendanceViewModel

/**
 * Coroutine function for saving absence and navigating back on success.
 */
internal suspend fun saveAbsenceAndNavigate(
    resultRef: Ref.ObjectRef<NetworkResult<Any?>>,
    viewModelState: AddEditAttendanceViewModel,
    date: org.threeten.bp.LocalDate,
    reason: String,
    startTime: String,
    endTime: String
) {
    // A null workplaceId is sent as an empty string.
    resultRef.element = viewModelState.attendanceApiManager.saveAbsence(date, reason, startTime, endTime, viewModelState.workplaceId.orEmpty())
    if (resultRef.element.dataState == ResourceStatus.Success) {
        // LiveData.setValue must run on the main thread, hence the switch of dispatcher.
        withContext(viewModelState.dispatchers.main) {
            viewModelState.navigateBackEvent.setValue(null)
        }
    }
}
