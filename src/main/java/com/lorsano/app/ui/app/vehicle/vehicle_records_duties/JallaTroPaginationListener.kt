/*
 * Drives paging of a vehicle's duty records in a RecyclerView. The base listener reads isLoading
 * and isLastPage, and its loadMore sets the fragment's isLoadingMore flag and asks the view model
 * for the next page.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_records_duties

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventlist.EndlessScrollListener

internal class JallaTroPaginationListener(private val fragment: VehicleJallaTroFragment, layoutManager: RecyclerView.LayoutManager?) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

    /**
     * Returns false only while the view model holds a non-blank nextCursor; a null or blank cursor
     * gives true.
     */
    override fun isLoading(): Boolean {
        fragment.viewModel.nextCursor?.let {
            if (it.isNotBlank()) {
                return false
            }
        }
        return true
    }

    override fun isLastPage(): Boolean = fragment.isLoadingMore

    override fun loadMore() {
        fragment.isLoadingMore = true
        fragment.viewModel.loadNextJallaTro()
    }

}
