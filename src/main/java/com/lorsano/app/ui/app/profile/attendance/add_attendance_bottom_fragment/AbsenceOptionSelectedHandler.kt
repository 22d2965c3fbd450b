/*
 * Observes the selected absence option and hides the hours input when that option has fixed hours.
 * Otherwise it shows the input.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import profile.api.ProfileAbsenceOption
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

/** Reacts to the currently selected absence option. */
internal class AbsenceOptionSelectedHandler(
    private val fragment: AddAttendanceBottomFragment
) : Function1<ProfileAbsenceOption?, Unit> {
    override fun invoke(p1: ProfileAbsenceOption?) {
        fragment.binding.hoursLayout.run {
            // A null selection falls through to show().
            if (p1 != null && p1.fixedHours) {
                hide()
            } else {
                show()
            }
        }
    }
}
