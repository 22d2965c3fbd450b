/*
 * Pages the trips list on scroll: the base listener's checks read the view model's next-page token
 * and the fragment's loading flag, and loadMore requests the next page.
 */
package com.lorsano.app.ui.app.vehicle.vehicles_trips

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventlist.EndlessScrollListener

/**
 * The cast throws if the layout manager is null or is not a LinearLayoutManager.
 */
internal class PaginationScrollListener(
    private val fragment: VehiclesTripsFragment,
    layoutManager: RecyclerView.LayoutManager?
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {
    override fun isLoading(): Boolean {
        return fragment.viewModel.nextPageToken.isNullOrBlank()
    }

    override fun isLastPage(): Boolean {
        return fragment.loading
    }

    override fun loadMore() {
        fragment.loading = true
        val viewModel = fragment.viewModel
        viewModel.loadNextVehiclesTrips()
    }
}
