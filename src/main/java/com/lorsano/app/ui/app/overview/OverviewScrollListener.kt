/*
 * On loadMore, sends the id of the adapter's last workplace item to the view model to fetch the
 * next workplace page.
 */
package com.lorsano.app.ui.app.overview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.overview.items.OverviewWorkplaceItem
import eventlist.EndlessScrollListener

internal class OverviewScrollListener(
    val fragment: OverviewFragment,
    layoutManager: RecyclerView.LayoutManager?
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

    override fun isLastPage(): Boolean = fragment.isInitialized

    override fun isLoading(): Boolean = !(fragment.viewModel.workplacesHasMore.value ?: false)

    override fun loadMore() {
        // Once this flag is set, isLastPage returns true from then on.
        fragment.isInitialized = true

        val lastWorkplaceId: String? = fragment.overviewAdapter?.items?.lastOrNull { it is OverviewWorkplaceItem }
            ?.let { (it as OverviewWorkplaceItem).id }

        // No request is made when the adapter or any workplace item is missing.
        lastWorkplaceId?.let { id ->
            fragment.viewModel.loadNextPageWorkplacesResults(id)
        }
    }
}
