/*
 * Fills the refund options spinner from the loaded refund options and hands the source list to a
 * RefundOptionSelectedListener; a null list changes nothing.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import o9.*
import com.lorsano.app.utils.createSpinnerAdapter

internal class RefundOptionsLoadedHandler(
    private val fragment: EditShiftAttendanceBottomFragment
) : (List<profile.api.ProfileRefundOption>?) -> Unit {

    override fun invoke(list: List<profile.api.ProfileRefundOption>?) {
        list?.let {

            val options = mutableListOf<String>()

            // Descriptions keep list order, so spinner positions match the list given to the
            // listener.
            list.forEach {
                options.add(it.description)
            }

            val adapter =
                fragment.binding.refundLayout.refundOptionsSpinner.createSpinnerAdapter(options, RefundOptionsAdapterFunction(fragment))

            fragment.binding.refundLayout.refundOptionsSpinner.onItemSelectedListener = RefundOptionSelectedListener(fragment, list)
            fragment.binding.refundLayout.refundOptionsSpinner.adapter = adapter
        }
    }
}
