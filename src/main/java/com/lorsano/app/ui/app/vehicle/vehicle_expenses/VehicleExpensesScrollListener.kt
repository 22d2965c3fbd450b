/*
 * Connects the expenses list's endless scrolling to its fragment and view model: paging state is
 * read from the fragment's pending flag and the view model's cursor, and loadMore requests the
 * next page.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventlist.EndlessScrollListener

/**
 * The layout manager must be a LinearLayoutManager; null or any other type fails the cast on
 * construction.
 */
internal class VehicleExpensesScrollListener(
    private val fragment: VehicleExpensesFragment,
    layoutManager: RecyclerView.LayoutManager?,
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

    public override fun isLastPage(): Boolean = fragment.awaitingNextPage

    // No cursor from the last response means there is nothing more to load.
    public override fun isLoading(): Boolean = fragment.getViewModel().nextPageToken.isNullOrBlank()

    override fun loadMore() {
        // Set before the request, so isLastPage reports true while that page is pending.
        fragment.awaitingNextPage = true
        fragment.getViewModel().loadNextPageVehicleExpenses()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (fragment.fabAdapter.isExpanded) {
            fragment.toggleFab()
        }
    }
}
