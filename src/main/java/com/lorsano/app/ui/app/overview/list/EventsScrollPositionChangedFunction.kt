/*
 * Calls the adapter's onRetry when the scrolled position equals the events list's last index,
 * logging first only if a Timber tree is planted.
 */
package com.lorsano.app.ui.app.overview.list

import timber.log.Timber

internal class EventsScrollPositionChangedFunction(private val adapter: OverviewRecyclerAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (adapter.eventsAdapter.items.lastIndex == position) {
            if (Timber.treeCount > 0) {
                Timber.d("Called onLoadNextTopEventsListener")
            }
            adapter.onRetry()
        }
    }
}
