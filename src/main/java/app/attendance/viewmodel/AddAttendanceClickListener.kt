/*
 * Click listener for the add attendance sheet where action 0 opens the date-time dialog and any
 * other code navigates to vehicle selection.
 */
package app.attendance.viewmodel

import android.view.View
import com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment.AddAttendanceBottomFragment

class AddAttendanceClickListener(
    private val fragment: AddAttendanceBottomFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.showDateTimeDialog()
            else -> fragment.navigateToVehicleSelection()
        }
    }
}
