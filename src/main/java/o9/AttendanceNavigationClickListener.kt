/*
 * Click handler for the shift attendance sheet that works through the fragment's view model and
 * nav controller. The clickAction given at construction fixes which branch every click takes.
 */
package o9

import android.view.View
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.EditShiftAttendanceBottomFragment

/**
 * clickAction == 0 -> pop back to the matching attendance screen and dismiss,
 * otherwise -> reload the shift overview
 */
class AttendanceNavigationClickListener(val fragment: EditShiftAttendanceBottomFragment,
                                        val clickAction: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any nonzero value, such as 1 or -1, reaches the reload branch.
        when (clickAction) {
            0 -> {
                // The pop target depends on whether the view model's workplaceId equals
                // secureDataSource.getSupervisorName(). Passing inclusive false keeps the target
                // on the stack, so it becomes the visible screen.
                if (fragment.viewModel.workplaceId == fragment.viewModel.secureDataSource.getSupervisorName()) {
                    fragment.navController
                        .popBackStack(R.id.ProfileAttendanceFragment, false)
                } else {
                    fragment.navController
                        .popBackStack(R.id.SelteViaFragment, false)
                }
                // Both pop branches then dismiss the sheet itself.
                fragment.dismiss()
            }
            else -> fragment.viewModel.loadShiftOverview()
        }
    }
}
