/*
 * Click handler with two modes. clickAction 0 sets the view model's shiftOffset to 0 and refreshes
 * the tabs, and any other value opens the workplace selector.
 */
package o9

import android.view.View
import com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.EditShiftAttendanceBottomFragment

class AttendanceTypeClickListener(val fragment: EditShiftAttendanceBottomFragment,
                                  val clickAction: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickAction) {
            0 -> {
                // The offset is assigned first, so updateTabsVisibility runs with the new value
                // already in place.
                fragment.viewModel.shiftOffset = 0
                fragment.updateTabsVisibility()
            }
            else -> {
                // If workplacesByLocation has no value yet, the id array is null, which these
                // directions accept.
                fragment.navigateToDirections(
                    ActionEditGarvoDorFragmentToProfileGalriTixFragment(
                        fragment.args.personId,
                        fragment.viewModel.workplacesByLocation.value?.map { it.id }?.toTypedArray()
                    )
                )
            }
        }
    }
}
