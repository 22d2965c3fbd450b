/*
 * Pages the vehicle expenses list from scrolling. It reads the view model's cursor and the
 * fragment's in-flight flag, raises that flag before loading more, and closes the fab menu while
 * the list scrolls.
 */
package com.lorsano.app.ui.app.vehicle.vehicles_expenses

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventlist.EndlessScrollListener

internal class VehiclesExpensesPaginationListener(
	private val fragment: VehiclesExpensesFragment,
	layoutManager: RecyclerView.LayoutManager,
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {
	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		super.onScrolled(recyclerView, dx, dy)
		// This runs on every scroll event, after the base handling.
		if (fragment.fabAdapter.isExpanded) fragment.toggleFab()
	}

	override fun isLoading() = fragment.viewModel.nextPageToken.isNullOrBlank()

	override fun isLastPage() = fragment.loadingNextPage

	override fun loadMore() {
		fragment.loadingNextPage = true
		fragment.viewModel.loadNextVehiclesExpenses()
	}
}
