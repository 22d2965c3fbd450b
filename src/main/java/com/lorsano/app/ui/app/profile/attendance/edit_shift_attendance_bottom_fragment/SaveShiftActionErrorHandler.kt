package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import timber.log.Timber

/**
 * Only logs, because saveShiftActionAsync already posts its own result.
 */
private object SaveShiftActionErrorHandler : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        Timber.a(throwable)
    }
}
