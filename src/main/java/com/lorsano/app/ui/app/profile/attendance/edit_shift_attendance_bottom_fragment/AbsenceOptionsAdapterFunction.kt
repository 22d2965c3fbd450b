package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import profile.api.ProfileAbsenceOption

class AbsenceOptionsAdapterFunction(
    private val fragment: EditShiftAttendanceBottomFragment
) : (List<*>) -> Int {

    /**
     * Returns absenceOptionsSpinner's current position rather than anything from the list, so an empty list
     * still yields that position.
     */
    override fun invoke(options: List<*>): Int {
        return fragment.binding.absenceOptionsSpinner.selectedItemPosition
    }
}
