package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import kotlin.jvm.internal.Ref
import app.common.resource.NetworkResult
import timber.log.Timber

/**
 * Completion handler for saving a refund, which does not post its own result; this handler posts
 * it instead.
 */
private class SaveShiftRefundErrorHandler(
    private val viewModel: EditShiftAttendanceBottomViewModel,
    private val result: Ref.ObjectRef<NetworkResult<Unit>>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        Timber.a(throwable)
        // If the save threw before storing a result, the value held before the call is posted.
        viewModel.resultLiveData.postValue(result.element)
    }
}
