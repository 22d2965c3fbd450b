/*
 * Requests the next page of top events only while the fragment's isSoftInputAdjusted flag is
 * false.
 */
package com.lorsano.app.ui.app.overview


class OnLoadNextPageTopEvents(private val receiver: Any?) : Function0<Unit> {

    override fun invoke() {
        val receiver = this.receiver as OverviewFragment
        if (!receiver.isSoftInputAdjusted) {
            // The flag is set before the hasMore check, so a call that finds no more pages still
            // consumes it.
            receiver.isSoftInputAdjusted = true

            val viewModel = receiver.viewModel

            val canLoadMoreTopEvents = viewModel.hasMoreTopEvents.value ?: false

            if (!canLoadMoreTopEvents) {
                return
            }

            viewModel.loadNextPageTopEvents()
        }
    }
}
