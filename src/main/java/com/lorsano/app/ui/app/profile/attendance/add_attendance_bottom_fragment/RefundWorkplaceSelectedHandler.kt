/*
 * Reacts to a workplace picked in the refund form by cancelling the pending location job, showing
 * its description, hiding the required marker and loading activity type options.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import profile.api.ProfileWorkplace
import com.lorsano.app.utils.hide

/**
 * Handler for workplace selection in the refund form
 */
internal class RefundWorkplaceSelectedHandler(private val fragment: AddAttendanceBottomFragment) : (ProfileWorkplace?) -> Unit {
    override fun invoke(workplace: ProfileWorkplace?) {
        with(fragment.viewModel) {
            locationJob?.cancel()
        }
        with(fragment.binding!!) {
            refundLayout.refundWorkplaceValue.text = workplace?.description

            refundLayout.refundWorkplaceRequired.hide()

            // A null workplace or a blank id loads no options, though the text and the marker are
            // still updated.
            if (workplace?.id?.isNotBlank() == true) {
                fragment.viewModel.loadAttendanceActivityTypeOptions(workplace.id!!)
            }
        }
    }
}
