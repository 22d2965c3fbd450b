package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

/**
 * Ignores the options list and returns the position currently selected in attendanceDayOptionsSpinner.
 */
class FillDayOptionsAdapterFunction(
    private val fragment: EditShiftAttendanceBottomFragment
) : (List<*>) -> Int {

    override fun invoke(options: List<*>): Int {
        return fragment.binding.attendanceDayOptionsSpinner.selectedItemPosition
    }
}
