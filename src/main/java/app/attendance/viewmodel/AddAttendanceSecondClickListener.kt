/*
 * Second click listener for the add attendance sheet where action 0 opens the date dialog and any
 * other code dismisses the sheet.
 */
package app.attendance.viewmodel

import android.view.View
import com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment.AddAttendanceBottomFragment

class AddAttendanceSecondClickListener(
    private val fragment: AddAttendanceBottomFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.showDateDialog()
            else -> fragment.dismiss()
        }
    }
}
