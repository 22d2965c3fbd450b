/*
 * Ignores the options list and returns the position selected in refundOptionsSpinner, which sits
 * inside the nested refundLayout binding.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

class RefundOptionsAdapterFunction(
    private val fragment: EditShiftAttendanceBottomFragment
) : (List<*>) -> Int {

    override fun invoke(options: List<*>): Int {
        return fragment.binding.refundLayout.refundOptionsSpinner.selectedItemPosition
    }
}
