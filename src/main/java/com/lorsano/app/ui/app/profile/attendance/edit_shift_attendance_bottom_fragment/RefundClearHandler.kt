/*
 * Observer that resets the form after a refund is cleared. It reloads the shift overview, marks
 * shared data as changed, and empties the refund amount input and its required hint.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import profile.api.ProfileWorkplace
import com.lorsano.app.utils.hide

internal class RefundClearHandler(
    private val fragment: EditShiftAttendanceBottomFragment
) : Function1<Unit?, Unit> {
    override fun invoke(unit: Unit?) {
        fragment.viewModel.loadShiftOverview()
        fragment.sharedViewModel.dataChanged.value = true
        fragment.binding!!.refundLayout.refundAmountInput.setText("")
        fragment.binding!!.refundLayout.refundAmountRequired.hide()
        // Workplace selections are cleared only while isViewReady is true.
        // WorkplacesByLocationHandler sets it false when any list of location matches arrives.
        if (fragment.isViewReady) {
            fragment.sharedViewModel.primaryWorkplace.value = ProfileWorkplace()
            fragment.sharedViewModel.secondaryWorkplace.value = ProfileWorkplace()
            fragment.binding!!.workplaceValue.text = ""
            fragment.binding!!.refundLayout.refundWorkplaceValue.text = ""
        }
    }
}
