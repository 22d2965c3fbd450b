/*
 * Toggles absenceHoursLayout on the fragment's binding from an absence option: the layout is
 * hidden when the option has fixed hours.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import profile.api.ProfileAbsenceOption
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

class AbsenceOptionsToggleFunction(
    private val fragment: EditShiftAttendanceBottomFragment
) : (ProfileAbsenceOption?) -> Unit {

    override fun invoke(option: ProfileAbsenceOption?) {

        // A null option falls through to the else branch, so the hours layout is shown.
        when {
            option != null && option.fixedHours -> {
                fragment.binding.absenceHoursLayout.hide()
            }
            else -> {
                fragment.binding.absenceHoursLayout.show()
            }
        }
    }
}
