/*
 * Updates the refund section of the add attendance sheet when a refund option is picked, using the
 * option list supplied at construction.
 */
package app.attendance.viewmodel

import android.view.View
import android.widget.AdapterView
import com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment.AddAttendanceBottomFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import profile.api.ProfileRefundOption

class RefundOptionSelectedListener(
    private val fragment: AddAttendanceBottomFragment,
    private val options: List<ProfileRefundOption>,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>,
        p1: View?,
        position: Int,
        p3: Long
    ) {
        // position indexes options directly, so the list must follow the adapter's order; an
        // option with a unit shows the amount fields and puts the unit in the description, while
        // one without hides them.
        options[position].unit?.let {
            fragment.binding!!.refundLayout.refundAmountLayout.show()
            fragment.binding!!.refundLayout.refundAmountTitle.show()
            fragment.binding!!.refundLayout.refundDescription.text = it
        } ?: run {
            fragment.binding!!.refundLayout.refundAmountLayout.hide()
            fragment.binding!!.refundLayout.refundAmountTitle.hide()
        }
        // The required-field hint is hidden on every pick, whichever option it is.
        fragment.binding!!.refundLayout.refundOptionsRequired.hide()
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {
        // NOP
    }
}
