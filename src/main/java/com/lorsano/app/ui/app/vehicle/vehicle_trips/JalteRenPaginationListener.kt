/*
 * Drives paging for the trips list from the view model's nextCursor and the fragment's
 * loadingNextPage flag; loadMore sets that flag before loading the next page.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_trips

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventlist.EndlessScrollListener

internal class JalteRenPaginationListener(
    private val fragment: JalteRenFragment,
    layoutManager: RecyclerView.LayoutManager?
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

    /**
     * True when nextCursor is null or blank, for example after a response that carried no cursor.
     */
    override fun isLoading(): Boolean = fragment.viewModel.nextCursor.isNullOrBlank()

    override fun isLastPage(): Boolean = fragment.loadingNextPage

    override fun loadMore() {
        fragment.loadingNextPage = true
        fragment.viewModel.loadNextJalteRen()
    }
}
