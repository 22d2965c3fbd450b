/*
 * Updates the refund section of the shift attendance sheet when a refund option is picked. Spinner
 * positions are used directly as indexes into the options list given at construction.
 */
package o9

import android.view.View
import android.widget.AdapterView
import com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.EditShiftAttendanceBottomFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import profile.api.ProfileRefundOption

class RefundOptionSelectedListener(val fragment: EditShiftAttendanceBottomFragment,
                                   val options: List<ProfileRefundOption>) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(v: AdapterView<*>?) {}

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // An option with a unit shows the amount field and its title and writes the unit into
        // refundDescription. A null unit hides both and leaves the description as it was.
        options[position].unit?.let {
            fragment.binding!!.refundLayout.refundAmountLayout.show()
            fragment.binding!!.refundLayout.refundAmountTitle.show()
            fragment.binding!!.refundLayout.refundDescription.setText(it)
        } ?: kotlin.run {
            fragment.binding!!.refundLayout.refundAmountLayout.hide()
            fragment.binding!!.refundLayout.refundAmountTitle.hide()
        }
        // Both required markers are hidden on every selection, whatever the option, so any marker
        // already shown goes away once the user picks again.
        fragment.binding!!.refundLayout.refundOptionsRequired.hide()
        fragment.binding!!.refundLayout.refundAmountRequired.hide()
    }
}
