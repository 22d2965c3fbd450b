/*
 * Callback that resets isSoftInputAdjusted and writes a non-null top events item into row 2 when
 * the list has at least three rows. It redraws row 2 even when nothing was written.
 */
package com.lorsano.app.ui.app.overview

import app.overview.items.OverviewItem

class OverviewTopEventsLoaded(private val receiver: Any) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val fragment = (receiver as OverviewFragment)
        val topEventsItem: OverviewItem? = p0 as OverviewItem?
        fragment.isSoftInputAdjusted = false
        fragment.overviewAdapter?.let {
            // The third row holds the top events
            topEventsItem?.let { item ->
                if (it.items.size >= 3) {
                    it.items[2] = item
                }
            }

            it.notifyItemChanged(2)
        }
    }
}
