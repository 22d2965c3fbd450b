/*
 * Writes a new workplace count into the first CountHeaderItem of the overview list and redraws
 * only that row. A null count is stored as 0, and without an adapter or such a header nothing
 * changes.
 */
package com.lorsano.app.ui.app.overview

import app.overview.items.CountHeaderItem

class OnUpdateWorkplaceCountForTitle(private val receiver: Any?) :
    Function1<Long?, Unit> {
    override fun invoke(count: Long?) {
        val receiver = this.receiver as OverviewFragment
        val adapter = receiver.overviewAdapter ?: return

        val countToUse = count ?: 0L
        val currentItems = adapter.items
        val targetIndex = currentItems
            .indexOfFirst { it is CountHeaderItem }

        if (targetIndex == -1) {
            return
        }
        (currentItems[targetIndex] as CountHeaderItem).count = countToUse

        adapter.refreshItemAt(targetIndex)
    }
}
