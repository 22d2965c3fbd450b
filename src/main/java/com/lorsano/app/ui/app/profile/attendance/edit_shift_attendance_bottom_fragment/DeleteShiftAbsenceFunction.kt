/*
 * Hands the given id unchanged to the fragment view model's deleteShiftAbsence, with no check
 * here.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

class DeleteShiftAbsenceFunction(
    private val fragment: EditShiftAttendanceBottomFragment
) : (String) -> Unit {

    override fun invoke(actionId: String) {
        fragment.viewModel.deleteShiftAbsence(actionId)
    }
}
