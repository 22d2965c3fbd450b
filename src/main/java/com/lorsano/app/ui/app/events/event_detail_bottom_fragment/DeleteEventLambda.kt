/*
 * Starts event deletion through the fragment's view model; the callback itself takes no arguments.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

class DeleteEventLambda(
    private val fragment: EventDetailBottomFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.deleteEvent()
    }
}
