/*
 * Drives paging for the vehicle list from scrolling: the base listener's two checks read the view
 * model's cursor and the fragment's in-flight flag, and loadMore raises that flag before asking
 * for the next page.
 */
package com.lorsano.app.ui.app.vehicle.vehicles

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventlist.EndlessScrollListener

internal class VehiclesPaginationListener(
	private val fragment: VehiclesFragment,
	layoutManager: RecyclerView.LayoutManager?,
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {
	override fun isLoading() = fragment.getViewModel().nextPageToken.isNullOrBlank()

	override fun isLastPage() = fragment.loadingNextPage

	override fun loadMore() {
		fragment.loadingNextPage = true
		fragment.getViewModel().loadNextVehicles()
	}
}
