/*
 * Click handler with two modes. clickAction 0 opens the workplace selector with the person id and
 * the ids of workplaces by location, and any other value hides the location warning.
 */
package o9

import android.view.View
import com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.EditShiftAttendanceBottomFragment
import com.lorsano.app.utils.hide

class WorkplaceNavigationClickListener(val fragment: EditShiftAttendanceBottomFragment,
                                       val clickAction: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickAction) {
            0 -> {
                // Builds the same directions as the nonzero branch of AttendanceTypeClickListener,
                // so both entry points pass identical arguments.
                fragment.navigateToDirections(
                    ActionEditGarvoDorFragmentToProfileGalriTixFragment(
                        fragment.args.personId,
                        fragment.viewModel.workplacesByLocation.value?.map { it.id }
                            ?.toTypedArray()
                    )
                )
            }
            else -> {
                // binding!! throws if the fragment's binding is null, so this branch depends on
                // the click arriving while the view exists.
                fragment.binding!!.attendanceWarningLayout.attendanceWarningLocation.hide()
            }
        }
    }
}
