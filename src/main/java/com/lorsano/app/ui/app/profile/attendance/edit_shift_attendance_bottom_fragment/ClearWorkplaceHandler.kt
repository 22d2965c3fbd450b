/*
 * Click handler that clears the primary workplace by setting the shared view model's
 * primaryWorkplace value to null.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import android.view.View

internal class ClearWorkplaceHandler(
    private val fragment: EditShiftAttendanceBottomFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        fragment.sharedViewModel.primaryWorkplace.value = null
    }
}
