/*
 * Lets a RecyclerView endless-scroll listener read its paging state from ProfileBelsaTraFragment
 * and its view model, and asks the view model for the next page when loadMore runs.
 */
package com.lorsano.app.ui.app.profile.belsaTra

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventlist.EndlessScrollListener

/**
 * The layout manager must be a non-null LinearLayoutManager, because any other value makes the
 * cast in the superclass call throw.
 */
internal class BelsaTraPaginationListener(
    private val fragment: ProfileBelsaTraFragment,
    linearLayoutManager: RecyclerView.LayoutManager?
) : EndlessScrollListener(linearLayoutManager as LinearLayoutManager) {

    override fun isLastPage(): Boolean = fragment.isLoadingNextPage
    override fun isLoading(): Boolean = fragment.belsaTraViewModel.nextPageToken.isNullOrBlank()

    override fun loadMore() {
        // The flag is set before the request starts, so the fragment's loading state is already up
        // while the next page loads.
        fragment.isLoadingNextPage = true
        fragment.belsaTraViewModel.loadNextPageBelsaTra()
    }
}
