/*
 * Asks the attendance API to ignore an invalid shift by id on the network dispatcher, holding the
 * outcome in a shared reference. When the job completes, the handler passes any throwable to
 * ErrorLog and posts the held result to resultLiveData. A successful call also posts true to
 * singleEvent first.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import com.lorsano.app.services.profile.model.LatestInvalidShift
import kotlin.jvm.internal.Ref
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.attendance.viewmodel.AddEditAttendanceViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Coroutine function for ignoring invalid attendance.
 */
internal suspend fun ignoreInvalidAttendance(
    resultRef: Ref.ObjectRef<NetworkResult<Any?>>,
    viewModelState: AddEditAttendanceViewModel,
    shift: LatestInvalidShift
) {
    resultRef.element = viewModelState.attendanceApiManager.ignoreInvalidShift(shift.id)
    if (resultRef.element.dataState == ResourceStatus.Success) {
        viewModelState.singleEvent.postValue(true)
    }
}

/** Ignores the shift's invalid attendance; the result reaches resultLiveData, success also singleEvent. */
fun AddEditAttendanceViewModel.ignoreInvalidAttendance(shift: LatestInvalidShift) {
    // Starting at Loading means a job cancelled or failing before the API returns still publishes
    // Loading through the handler.
    val result = Ref.ObjectRef<NetworkResult<Any?>>().apply { element = NetworkResult(ResourceStatus.Loading) }
    viewModelScope.launch(dispatchers.network) { ignoreInvalidAttendance(result, this@ignoreInvalidAttendance, shift) }
        .invokeOnCompletion(IgnoreInvalidAttendanceErrorHandler(this, result))
}
