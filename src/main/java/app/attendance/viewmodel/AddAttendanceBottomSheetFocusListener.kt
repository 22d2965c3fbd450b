/*
 * Focus listener shared by two bottom sheets that opens a date dialog when its field gains focus;
 * the action code decides which sheet and dialog are expected.
 */
package app.attendance.viewmodel

import android.view.View
import com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment.AddAttendanceBottomFragment
import com.lorsano.app.ui.app.profile.attendance.add_edit_planned_absence.AddEditPlannedAbsenceBottomFragment
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment

class AddAttendanceBottomSheetFocusListener(
    private val fragment: BaseDataBottomSheetFragment,
    private val action: Int,
) : View.OnFocusChangeListener {
    /**
     * Runs only when the view gains focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) return
        // Action 0 expects an AddAttendanceBottomFragment and any other value an
        // AddEditPlannedAbsenceBottomFragment; a mismatched fragment fails the cast with
        // ClassCastException.
        when (action) {
            0 -> {
                (fragment as AddAttendanceBottomFragment).showDateDialog()
            }
            else -> {
                (fragment as AddEditPlannedAbsenceBottomFragment).showPlannedAbsenceDateFromDialog()
            }
        }
    }
}
