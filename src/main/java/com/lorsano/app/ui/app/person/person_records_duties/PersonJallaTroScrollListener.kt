/*
 * Connects endless scrolling to paging. The view model's cursor marks the last page. The
 * fragment's flag, raised before each request, blocks repeat loads.
 */
package com.lorsano.app.ui.app.person.person_records_duties

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventlist.EndlessScrollListener

/**
 * The layout manager must be a non-null LinearLayoutManager, or the cast throws at construction.
 */
internal class PersonJallaTroScrollListener(
    private val fragment: PersonJallaTroFragment,
    layoutManager: RecyclerView.LayoutManager?
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {
    // if last page has reached, no need to ask for more
    override fun isLastPage(): Boolean {
        return fragment.viewModel.nextPageToken.isNullOrBlank()
    }

    override fun isLoading(): Boolean {
        return fragment.isLoadingNextPage
    }

    override fun loadMore() {
        fragment.isLoadingNextPage = true
        fragment.viewModel.loadNextJallaTro()
    }
}
