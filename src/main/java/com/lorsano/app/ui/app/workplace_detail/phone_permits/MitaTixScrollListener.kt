/*
 * Pages a LinearLayoutManager-backed list through the fragment's view model: the overrides answer
 * the base listener from the page token and loading flag, and loadMore starts the next fetch.
 */
package com.lorsano.app.ui.app.workplace_detail.phone_permits

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import eventlist.EndlessScrollListener

internal class MitaTixScrollListener(
    private val fragment: MitaTixFragment,
    layoutManager: RecyclerView.LayoutManager
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

    override fun isLoading(): Boolean =
        fragment.viewModel.nextPageToken.isNullOrBlank()

    override fun isLastPage(): Boolean =
        fragment.isLoadingNextPage

    override fun loadMore() {
        // Set on the calling thread before launch, so isLastPage sees it before the fetch starts.
        fragment.isLoadingNextPage = true
        fragment.viewModel.viewModelScope.launch(
            context = fragment.viewModel.dispatchers.io
        ) {
            fragment.viewModel.loadNextMitaTix()
        }
    }
}
