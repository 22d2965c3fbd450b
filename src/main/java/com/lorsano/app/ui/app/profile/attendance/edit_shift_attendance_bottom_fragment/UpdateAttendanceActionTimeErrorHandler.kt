package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import kotlin.jvm.internal.Ref
import app.common.resource.NetworkResult
import timber.log.Timber

/**
 * Completion handler for a time update: logs any throwable and posts the last stored result to
 * observers.
 */
private class UpdateAttendanceActionTimeErrorHandler(
    private val viewModel: EditShiftAttendanceBottomViewModel,
    private val result: Ref.ObjectRef<NetworkResult<Any?>>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        Timber.a(throwable)
        // If the call threw before storing a result, the value held before the call is posted.
        viewModel.resultLiveData.postValue(result.element)
    }
}
