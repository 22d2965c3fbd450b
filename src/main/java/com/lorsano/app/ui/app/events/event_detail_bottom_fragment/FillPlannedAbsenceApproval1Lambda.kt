/*
 * Posts the current event id to the shared navigateBack value; postValue hands it to the main
 * thread.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

class FillPlannedAbsenceApproval1Lambda(
    private val fragment: EventDetailBottomFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.sharedViewModel.navigateBack.postValue(fragment.viewModel.eventId)
    }
}
