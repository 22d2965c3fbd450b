package app.attendance.viewmodel

import android.view.View
import com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment.AddAttendanceBottomFragment

class AddAttendanceFocusListener(
    private val fragment: AddAttendanceBottomFragment,
) : View.OnFocusChangeListener {
    /**
     * Opens the picker only when the field gains focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) fragment.showDateTimeDialog()
    }
}
