/*
 * Callback that appends a further page of top events to the nested events adapter held by the
 * overview adapter. Afterwards it copies the overview adapter's next-page answer into the events
 * adapter's hasNextPage flag.
 */
package com.lorsano.app.ui.app.overview

import app.events.EventListItem

class OverviewNextPageTopEventsLoaded(private val receiver: Any) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val fragment = (receiver as OverviewFragment)
        val result = p0 as List<*>?
        fragment.isSoftInputAdjusted = false
        // isSoftInputAdjusted is reset before this check. A null or empty page returns here, which
        // leaves hasNextPage unchanged.
        if (result.isNullOrEmpty()) return
        fragment.overviewAdapter?.let { adapter ->
            val eventsAdapter = adapter.topEventsAdapter
            // Refresh the current last row before appending the next page
            eventsAdapter.notifyItemChanged(eventsAdapter.items.lastIndex)
            for (event in (result as List<EventListItem>).toMutableList()) {
                // Append only events that are not shown yet
                if (eventsAdapter.items.find { it.id == event.id } == null) {
                    eventsAdapter.items.add(event)
                    val index = eventsAdapter.items.indexOf(event)
                    if (index >= 0) {
                        eventsAdapter.notifyItemInserted(index)
                    }
                }
            }
            // This runs after every non-empty page, even when every event in it was already shown
            // and nothing was inserted.
            eventsAdapter.hasNextPage = adapter.hasNextTopEventsPage()
        }
    }
}
