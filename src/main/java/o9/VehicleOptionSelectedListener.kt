/*
 * When a spinner item is chosen, takes the refund option at that position from the view model. The
 * vehicle options layout is shown only if that option requires a vehicle.
 */
package o9

import android.view.View
import android.widget.AdapterView
import com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.EditShiftAttendanceBottomFragment
import com.lorsano.app.utils.showIf

class VehicleOptionSelectedListener(val fragment: EditShiftAttendanceBottomFragment) : AdapterView.OnItemSelectedListener  {
    override fun onNothingSelected(v: AdapterView<*>?) {}

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // With no refund options loaded, or a null entry, the safe calls skip the update and the
        // layout keeps its current visibility.
        fragment.viewModel.refundOptions.value?.get(position)?.let {
            fragment.binding!!.vehicleOptionsLayout.showIf(it.vehicleRequired)
        }
    }
}
