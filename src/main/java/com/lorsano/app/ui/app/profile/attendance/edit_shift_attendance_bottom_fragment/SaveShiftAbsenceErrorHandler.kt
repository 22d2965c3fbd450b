package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import kotlin.jvm.internal.Ref
import api.attendance.ApiShiftOverview
import app.common.resource.NetworkResult
import timber.log.Timber

/**
 * Completion handler for saving an absence, which does not post its own result; this handler posts
 * it instead.
 */
private class SaveShiftAbsenceErrorHandler(
    private val viewModel: EditShiftAttendanceBottomViewModel,
    private val result: Ref.ObjectRef<NetworkResult<ApiShiftOverview?>>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        Timber.a(throwable)
        // If the save threw before storing a result, the value held before the call is posted.
        viewModel.resultLiveData.postValue(result.element)
    }
}
