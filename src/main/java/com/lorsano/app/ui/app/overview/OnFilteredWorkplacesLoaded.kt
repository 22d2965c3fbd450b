/*
 * Swaps the workplace rows of the overview list for a freshly loaded set. Every
 * OverviewWorkplaceItem and OverviewLoadingItem is removed from the adapter's items, the new items
 * are appended at the end, and the adapter is refreshed.
 */
package com.lorsano.app.ui.app.overview

import app.overview.items.OverviewLoadingItem
import app.overview.items.OverviewItem
import app.overview.items.OverviewWorkplaceItem
import app.overview.adapters.OverviewItemsData

class OnFilteredWorkplacesLoaded(private val receiver: Any?) :
    Function1<OverviewItemsData?, Unit> {
    override fun invoke(data: OverviewItemsData?) {
        val receiver = this.receiver as OverviewFragment
        // Nothing changes while the fragment has no adapter.
        val adapter = receiver.overviewAdapter ?: return
        val elements = data?.items
        val currentItems = adapter.items

        val ids = currentItems
            .filterIsInstance<OverviewWorkplaceItem>()
            .map { it }
            .toMutableList<OverviewItem>()
        ids.addAll(currentItems.filterIsInstance<OverviewLoadingItem>())
        currentItems.removeAll(ids)
        // Null data still removes the old rows, so the list is left with no workplace or loading
        // rows.
        currentItems.addAll(elements ?: emptyList())
        adapter.refresh()
    }
}
