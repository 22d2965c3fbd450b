package com.lorsano.app.ui.app.vehicle.vehicle_workplace_selector

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventlist.EndlessScrollListener

internal class PaginationScrollListener(
    private val fragment: VehicleGalriTixBottomFragment,
    layoutManager: RecyclerView.LayoutManager?
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {
    /**
     * Paging counts as busy whenever the next cursor is null or blank, that is, past the last page.
     */
    override fun isLoading() = fragment.viewModel.nextCursor.isNullOrBlank()

    override fun isLastPage() = fragment.isLoadingNextPage

    override fun loadMore() {
        // Flag is raised before the request, so isLastPage reports true and blocks repeat calls
        // until the page arrives.
        fragment.isLoadingNextPage = true
        fragment.viewModel.loadNextOptions()
    }
}
