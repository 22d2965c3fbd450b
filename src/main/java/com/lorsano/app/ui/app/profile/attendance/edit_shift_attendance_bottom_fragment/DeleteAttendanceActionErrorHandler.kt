package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import kotlin.jvm.internal.Ref
import app.common.resource.NetworkResult
import timber.log.Timber

/**
 * Completion handler for deleting an action: logs any failure and posts whatever result the
 * coroutine stored.
 */
private class DeleteAttendanceActionErrorHandler(
    private val viewModel: EditShiftAttendanceBottomViewModel,
    private val result: Ref.ObjectRef<NetworkResult<Any?>>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        Timber.a(throwable)
        // Posts the stored result even when the request never finished, so observers may see an
        // earlier value.
        viewModel.resultLiveData.postValue(result.element)
    }
}
