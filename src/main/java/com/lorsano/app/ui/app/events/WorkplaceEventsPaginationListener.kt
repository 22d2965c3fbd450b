/*
 * Drives scroll paging of the events list: loading comes from the fragment's flag, and the list
 * counts as ended unless loadingState is true. loadMore sets that flag and then asks for the next
 * page.
 */
package com.lorsano.app.ui.app.events

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventlist.EndlessScrollListener

internal class WorkplaceEventsPaginationListener(
    private val fragment: WorkplaceEventsFragment,
    layoutManager: RecyclerView.LayoutManager?
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

    override fun isLoading(): Boolean {
        return fragment.isLoading
    }

    override fun isLastPage(): Boolean {
        return !(fragment.viewModel.loadingState.value ?: false)
    }

    override fun loadMore() {
        fragment.isLoading = true
        fragment.viewModel.loadNextPageResults()
    }
}
