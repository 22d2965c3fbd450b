/*
 * Connects RecyclerView endless scrolling to the view model. Paging stops once nextCursor is
 * blank, and the fragment's nextPageLoading flag holds back duplicate page requests.
 */
package com.lorsano.app.ui.app.parameters_selector

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventlist.EndlessScrollListener

internal class ParametersSelectorScrollListener(private val fragment: ParametersSelectorBottomFragment, layoutManager: RecyclerView.LayoutManager?) :
    EndlessScrollListener(layoutManager as LinearLayoutManager) {
    override fun isLastPage(): Boolean {
        val cursor = fragment.viewModel.nextCursor
        return cursor.isNullOrBlank()
    }

    override fun isLoading(): Boolean {
        return fragment.nextPageLoading
    }

    override fun loadMore() {
        // Set before the request so further scroll events see isLoading true; nothing here resets
        // it.
        fragment.nextPageLoading = true
        val viewModel = fragment.viewModel
        viewModel.loadNextOptions()
    }
}
