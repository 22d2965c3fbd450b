/*
 * Links list scrolling to paging: the base listener asks isLastPage and isLoading, which read the
 * fragment's flag and the view model's page token, and loadMore starts the next page.
 */
package com.lorsano.app.ui.app.workplace_detail.records_duties

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventlist.EndlessScrollListener

/**
 * The layout manager must be a LinearLayoutManager, or the cast throws on construction.
 */
internal class JallaTroPaginationListener(
    private val fragment: WorkplaceJallaTroFragment,
    layoutManager: RecyclerView.LayoutManager,
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

    override fun isLastPage(): Boolean {
        return fragment.isLoadingNextPage
    }

    override fun isLoading(): Boolean {
        val nextPageToken = fragment.viewModel.nextPageToken

        return nextPageToken.isNullOrBlank()
    }

    override fun loadMore() {
        // Set before the request, so isLastPage reports true while it runs.
        fragment.isLoadingNextPage = true

        fragment.viewModel.loadNextJallaTro()
    }
}
