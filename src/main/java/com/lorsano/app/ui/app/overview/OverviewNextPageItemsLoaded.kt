/*
 * Callback for a further page of overview items. It clears the adapter's loading rows, sets
 * isInitialized to false and appends each received item in order. If the view model reports more
 * workplaces, it then adds one loading row at the end.
 */
package com.lorsano.app.ui.app.overview

import app.overview.adapters.OverviewItemsData
import app.overview.items.OverviewLoadingItem
import java.util.UUID

class OverviewNextPageItemsLoaded(private val receiver: Any) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val fragment = receiver as OverviewFragment
        val result = p0 as OverviewItemsData?

        fragment.overviewAdapter?.removeLoadingItems()
        fragment.isInitialized = false

        // A null hasMore value counts as no further page.
        val nextPageAvailable = fragment.viewModel.workplacesHasMore.value ?: false

        if (result?.items?.isNotEmpty() == true) {
            fragment.overviewAdapter?.let {
                result?.items!!.forEach { item ->
                    it.addItem(item)
                }
            }
        }
        if (nextPageAvailable) fragment.overviewAdapter?.addItem(
            OverviewLoadingItem(UUID.randomUUID().toString())
        )

        logi("NEXT PAGE LOADED, nextPageAvailable: $nextPageAvailable,isLoading: ${fragment.isInitialized} ")
    }
}
