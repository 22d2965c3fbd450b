/*
 * Reloads the current event's detail through the fragment's view model when the result is true.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

class AttendanceCreatedReference(
    private val receiver: EventDetailBottomFragment,
) : (Boolean?) -> Unit {
    override fun invoke(result: Boolean?) {
        // Null and false both do nothing.
        if (result == true) {
            receiver.viewModel.loadEventDetail(receiver.viewModel.eventId)
        }
    }
}
