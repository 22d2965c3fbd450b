package com.lorsano.app.ui.app.vehicle.vehicle_trips

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventlist.EndlessScrollListener

class JalteRenPaginationListener(
    private val fragment: JalteRenFragment,
    layoutManager: RecyclerView.LayoutManager
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

    /**
     * Reads the cursor the view model stored from the last successful page.
     */
    override fun isLoading(): Boolean = fragment.viewModel.nextCursor.isNullOrBlank()

    override fun isLastPage(): Boolean = fragment.loadingMore

    override fun loadMore() {
        // The flag is set before the request starts so that scrolling cannot queue a second load
        // of the same page.
        fragment.loadingMore = true
        fragment.viewModel.loadNextJalteRen()
    }
}
