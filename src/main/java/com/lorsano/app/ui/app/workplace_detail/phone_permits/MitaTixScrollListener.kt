package com.lorsano.app.ui.app.workplace_detail.phone_permits

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import eventlist.EndlessScrollListener

class MitaTixScrollListener(
    private val fragment: MitaTixFragment,
    layoutManager: RecyclerView.LayoutManager
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

    override val isLoading: Boolean
        get() = fragment.viewModel.nextPageToken.isNullOrBlank()

    override val isLastPage: Boolean
        get() = fragment.isLoadingNextPage

    /**
     * The flag is set before the coroutine is launched, so it is already set when loading starts.
     * The page load runs on the io dispatcher.
     */
    override fun loadMore() {
        fragment.isLoadingNextPage = true
        fragment.viewModel.viewModelScope.launch(
            context = fragment.viewModel.dispatchers.io
        ) {
            loadNextMitaTix(fragment.viewModel)
        }
    }
}
