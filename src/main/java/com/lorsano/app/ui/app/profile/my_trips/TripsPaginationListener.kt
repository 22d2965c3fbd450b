/*
 * Asks the view model for the next trip page when the list nears its end, marking the fragment as
 * loading first; isLoading is true whenever no cursor is held, and isLastPage mirrors the
 * fragment's loading flag.
 */
package com.lorsano.app.ui.app.profile.my_trips

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import eventlist.EndlessScrollListener

internal class TripsPaginationListener(
    private val fragment: ProfileMyTripsFragment,
    layoutManager: RecyclerView.LayoutManager
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {
    override fun isLoading(): Boolean = fragment.viewModel.nextPageKey.isNullOrBlank()

    override fun loadMore() {
        fragment.isLoading = true
        fragment.viewModel.run {
            viewModelScope.launch(dispatchers.network) {
                loadNextVehiclesTrips()
            }
        }
    }

    override fun isLastPage(): Boolean = fragment.isLoading
}
