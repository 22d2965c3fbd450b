/*
 * Removes the top events block from the overview list by replacing the first TopEventsListItem
 * with an OverviewNullItem. The other items keep their positions, and the Boolean argument is
 * ignored.
 */
package com.lorsano.app.ui.app.overview

import java.util.UUID
import app.overview.items.OverviewNullItem
import app.overview.items.TopEventsListItem

class OnRemoveTopEventsOverviewElement(private val receiver: Any?) : Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) {
        val receiver = this.receiver as OverviewFragment
        val adapter = receiver.overviewAdapter ?: return

        val currentItems = adapter.items
        val topEventsItem = currentItems.firstOrNull {
            it is TopEventsListItem
        }

        if (topEventsItem != null) {
            // A fresh random UUID gives each placeholder an id distinct from earlier ones.
            currentItems[currentItems.indexOf(topEventsItem)] = OverviewNullItem(UUID.randomUUID().toString())
        }

        // The adapter is refreshed even when no top events item was found.
        adapter.refresh()
    }
}
