/*
 * Reloads event detail only when the given string equals the fragment's current event id.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

class SetAttendanceLambda(
    private val fragment: EventDetailBottomFragment,
) : (String) -> Unit {
    override fun invoke(attendance: String) {

        if (attendance == fragment.viewModel.eventId) {
            // The primary button stops taking clicks before the reload starts.
            fragment.binding!!.primaryButton.isClickable = false
            fragment.viewModel.loadEventDetail(fragment.viewModel.eventId)
        }
    }
}
