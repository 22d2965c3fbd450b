/*
 * Reacts to a refund workplace choice: it cancels the view model's running locationJob, shows the
 * workplace description in the refund layout and hides its required marker; null is ignored.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import com.lorsano.app.utils.hide

internal class RefundWorkplaceSelectedHandler(
    private val fragment: EditShiftAttendanceBottomFragment
) : (profile.api.ProfileWorkplace?) -> Unit {

    override fun invoke(workplace: profile.api.ProfileWorkplace?) {
        workplace?.let {
            fragment.viewModel.locationJob?.cancel()
            fragment.binding.refundLayout.refundWorkplaceValue.text = workplace.description
            fragment.binding.refundLayout.refundWorkplaceRequired.hide()
        }
    }
}
