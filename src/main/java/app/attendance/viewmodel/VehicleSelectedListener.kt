/*
 * Shows or hides the vehicle options layout on a spinner pick, depending on whether the refund
 * option at that position requires a vehicle.
 */
package app.attendance.viewmodel

import android.view.View
import android.widget.AdapterView
import com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment.AddAttendanceBottomFragment
import com.lorsano.app.utils.setVisibleIf

class VehicleSelectedListener(
    private val fragment: AddAttendanceBottomFragment,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long,
    ) {
        val vehicles = fragment.viewModel.refundOptions.value
        vehicles?.let {
            // Nothing changes when refundOptions holds no value or its entry at this position is
            // null; position must index the same list the spinner shows.
            vehicles[position]?.let { vehicle ->
                fragment.binding!!.vehicleOptionsLayout.setVisibleIf(vehicle.vehicleRequired)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Nothing
    }
}
