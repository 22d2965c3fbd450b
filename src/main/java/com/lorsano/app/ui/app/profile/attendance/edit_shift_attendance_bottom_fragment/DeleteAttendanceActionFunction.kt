/*
 * Hands the given id unchanged to the fragment view model's deleteAttendanceAction, with no check
 * or confirmation here.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

class DeleteAttendanceActionFunction(
    private val fragment: EditShiftAttendanceBottomFragment
) : (String) -> Unit {

    override fun invoke(actionId: String) {
        fragment.viewModel.deleteAttendanceAction(actionId)
    }
}
