/*
 * Looks up the refund's workplace id among the loaded workplaces. It stores the match in the
 * shared view model's primary or secondary slot, chosen by isPrimary.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import profile.api.RefundInitFormData

/** Handles refund initialization data and selects the corresponding workplace. */
internal class RefundInitDataHandler(
    private val fragment: AddAttendanceBottomFragment
) : Function1<RefundInitFormData?, Unit> {
    override fun invoke(p1: RefundInitFormData?) {
        val initData = p1
        // Skips work when the fragment is not initialized or the data is null. An unmatched id or
        // an unloaded list also changes nothing.
        if (!fragment.initialized || initData == null) return
        initData.workplaceId?.let { workplaceId ->
            fragment.viewModel.workplaces.value?.find { it.id == workplaceId }?.let { workplace ->
                if (fragment.sharedViewModel.isPrimary) {
                    fragment.sharedViewModel.primaryWorkplace.value = workplace
                } else {
                    fragment.sharedViewModel.secondaryWorkplace.value = workplace
                }
            }
        }
    }
}
