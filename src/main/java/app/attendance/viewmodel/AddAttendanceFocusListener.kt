package app.attendance.viewmodel

import android.view.View
import com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment.AddAttendanceBottomFragment

class AddAttendanceFocusListener(
    private val fragment: AddAttendanceBottomFragment,
) : View.OnFocusChangeListener {
    /**
     * Fires on both gaining and losing focus, since hasFocus is ignored.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        fragment.showDateTimeDialog()
    }
}
