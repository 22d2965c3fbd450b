/*
 * Dismisses a read event in two steps. It is first removed at once from the overview's nested
 * events adapter, then the view model is asked to unset it as a top event.
 */
package com.lorsano.app.ui.app.overview


class OnEventReadClick(
    private val receiver: Any?
) : Function1<String, Unit> {

    override fun invoke(p: String) {
        dismissReadEvent(p)
    }

    private fun dismissReadEvent(eventId: String) {
        val receiver = this.receiver as OverviewFragment
        val adapter = receiver.overviewAdapter
        if (adapter != null) {
            with(adapter.eventsAdapter) {
                // An id that is not in the list removes nothing, but the list is still refreshed.
                this.items.find { it.id == eventId }?.let {
                    this.items.remove(it)
                }
                this.refresh()
                // When exactly two items remain, the outer adapter's onRetry is invoked.
                if (this.items.size == 2) {
                    adapter.onRetry.invoke()
                }
            }
        }

        // This runs even when the fragment has no adapter yet.
        val viewModel = receiver.viewModel
        viewModel.unsetEventAsTop(eventId, receiver.onEventReadClickCallback())
    }
}
