/*
 * Drives paging for the vehicle selector list from fragment and view model state; loadMore sets
 * the fragment's isLoadingNextPage flag before asking the view model for the next options.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_selector

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventlist.EndlessScrollListener

/**
 * The cast fails at construction unless the layout manager is a non-null LinearLayoutManager.
 */
internal class VehicleSelectorPaginationListener(
    private val fragment: VehicleSelectorBottomFragment,
    layoutManager: RecyclerView.LayoutManager?
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

    override fun isLoading(): Boolean {
        val query = fragment.viewModel.nextCursor
        return query.isNullOrBlank()
    }

    override fun isLastPage(): Boolean = fragment.isLoadingNextPage

    override fun loadMore() {
        fragment.isLoadingNextPage = true
        fragment.viewModel.loadNextOptions()
    }
}
