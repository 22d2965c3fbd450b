package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

class ActivityTypeAdapterFunction(
    private val fragment: EditShiftAttendanceBottomFragment
) : (List<*>) -> Int {

    override fun invoke(options: List<*>): Int {
        // Returns activityTypeOptionsSpinner's current position; the list is not consulted.
        return fragment.binding.activityTypeOptionsSpinner.selectedItemPosition
    }
}
