package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import com.lorsano.app.utils.setVisible

/** Shows or hides the invalid latest attendance warning. */
internal class HideInvalidWarningHandler(
    private val fragment: AddAttendanceBottomFragment
) : Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        // Null keeps the current visibility; true hides the warning.
        p1?.let { fragment.binding.invalidLatestAttendanceWarning.setVisible(!it) }
    }
}
