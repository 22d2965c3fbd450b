/*
 * Callback for the first page of workplaces. It strips every workplace row from the overview list,
 * inserts the new ones from row 3 on and redraws the whole list. Half a second later, on the main
 * thread, it tells the fragment whether a next page exists.
 */
package com.lorsano.app.ui.app.overview

import android.os.Handler
import android.os.Looper
import app.overview.items.OverviewItem
import app.overview.items.OverviewNullItem
import app.overview.items.OverviewWorkplaceItem
import java.util.UUID

class OverviewWorkplacesLoaded(private val receiver: Any) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val result = p0 as List<*>?
        val fragment = (receiver as OverviewFragment)
        fragment.isInitialized = false
        fragment.overviewAdapter?.let {
            val newItems = buildList {
                it.items.forEach { item ->
                    if (item is OverviewWorkplaceItem) {
                        add(item)
                    }
                }
            }
            // The rows are collected first and removed in one removeAll call, so the list is not
            // changed while it is being iterated.
            it.items.removeAll(newItems)
        }

        val nextPageAvailable = fragment.viewModel.workplacesHasMore.value ?: false
        fragment.overviewAdapter?.let {
            if (!result.isNullOrEmpty()) {
                // Workplaces are inserted from the fourth row on
                if (it.items.size >= 4) {
                    // Row 3 is overwritten with a placeholder and the result is inserted before
                    // it. For example, rows A,B,C,D with workplaces W1,W2 become
                    // A,B,C,W1,W2,placeholder.
                    it.items[3] = OverviewNullItem(UUID.randomUUID().toString())
                    it.items.addAll(3, result as List<OverviewItem>)
                }
            }

            it.notifyDataSetChanged()
        }

        val handler = Handler(Looper.getMainLooper())
        // The next-page flag is read before the delay, so the fragment gets the value from the
        // time this page arrived.
        handler.postDelayed({
            fragment.onNextPageLoaded(nextPageAvailable, false)
        }, 500L)
        logi("FIRST PAGE LOADED, nextPageAvailable: $nextPageAvailable,isLoading: ${fragment.isInitialized} ")
    }
}
