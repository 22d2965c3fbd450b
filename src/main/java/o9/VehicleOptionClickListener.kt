/*
 * Click handler with two modes. clickAction 0 sets shiftOffset to 1 and refreshes the tabs, and
 * any other value opens the vehicle selector with VehicleSelectorDataOption.DEFAULT.
 */
package o9

import android.view.View
import com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.EditShiftAttendanceBottomFragment
import com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorDataOption

class VehicleOptionClickListener(val fragment: EditShiftAttendanceBottomFragment,
                                 val clickAction: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickAction) {
            0 -> {
                // This 1 differs from the 0 that AttendanceTypeClickListener sets, so the two
                // listeners leave shiftOffset at different values.
                fragment.viewModel.shiftOffset = 1
                fragment.updateTabsVisibility()
            }
            else -> fragment.navigateToDirections(
                ActionEditGarvoDorFragmentToVehicleSelectorBottomFragment(
                    VehicleSelectorDataOption.DEFAULT)
            )
        }
    }
}
