/*
 * Posts the current event id to the shared navigateBack value, the same as
 * FillPlannedAbsenceApproval1Lambda.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

class FillPlannedAbsenceApproval2Lambda(
    private val fragment: EventDetailBottomFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.sharedViewModel.navigateBack.postValue(fragment.viewModel.eventId)
    }
}
