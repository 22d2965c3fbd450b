/*
 * Pages a list of options: the scroll listener stops when the view model has no next cursor, and
 * loadMore sets the fragment's loading flag before asking for the next page.
 */
package com.lorsano.app.ui.app.workplace_selector

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventlist.EndlessScrollListener


internal class GalriTixPaginationListener(
    private val fragment: GalriTixBottomFragment,
    layoutManager: RecyclerView.LayoutManager?
) :
    EndlessScrollListener(layoutManager as LinearLayoutManager) {
    /**
     * A null cursor is treated as the last page.
     */
    override fun isLastPage(): Boolean = fragment.viewModel.nextCursor == null
    override fun isLoading(): Boolean = fragment.isLoading
    override fun loadMore() {
        fragment.isLoading = true
        val viewModel = fragment.viewModel
        viewModel.loadNextOptions()
    }

}
