/*
 * Fills the refund options spinner from the loaded options, showing each description and wiring a
 * selection listener over the same list. A null list leaves the spinner as it is.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import com.lorsano.app.utils.createSpinnerAdapter
import profile.api.ProfileRefundOption
import app.attendance.viewmodel.RefundOptionSelectedListener

/** Populates the refund options spinner once data is available. */
internal class RefundOptionsLoadedHandler(
    private val fragment: AddAttendanceBottomFragment
) : Function1<List<ProfileRefundOption>?, Unit> {
    private fun updateRefundOptions(options: List<ProfileRefundOption>?) {
        if (options != null) {
            // Names keep the options' order, so each spinner position lines up with the same index
            // in the list given to the listener.
            val names = options.map { it.description }
            val adapter = fragment.binding.refundLayout.refundOptionsSpinner.createSpinnerAdapter(
                names, RefundOptionPositionProvider(fragment)
            )
            fragment.binding.refundLayout.refundOptionsSpinner.onItemSelectedListener =
                RefundOptionSelectedListener(fragment, options)
            fragment.binding.refundLayout.refundOptionsSpinner.adapter = adapter
        }
    }

    override fun invoke(p1: List<ProfileRefundOption>?) {
        updateRefundOptions(p1)
    }
}
