/*
 * Requests the next page of permits when the base endless scroll listener calls loadMore: it flags
 * the fragment, shows the loading indicator, loads the page after the view model's current cursor
 * on the network dispatcher and hides the indicator once that load finishes.
 */
package com.lorsano.app.ui.app.workplace_detail.license_plate_permits

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import eventlist.EndlessScrollListener
import utils.ListUtils

internal class LicensePlatePermitsScrollListener(
  private val fragment: LicensePlatePermitsFragment,
  layoutManager: RecyclerView.LayoutManager?
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

  override fun loadMore() {
    fragment.loadingNextPage = true
    val viewModel = fragment.viewModel
    viewModel.viewModelScope.launch(viewModel.dispatchers.network) {
      ListUtils.showLoading(viewModel.loadingResult)
      // Read before the async job starts, so the request uses the cursor held at this moment.
      val cursor = viewModel.nextCursor
      val asyncJob =
        viewModel.viewModelScope.async(viewModel.dispatchers.network) {
          viewModel.loadLicensePlatePermitsAsync(cursor)
        }
      asyncJob.await()
      ListUtils.hideLoading(viewModel.loadingResult)
    }
  }

  override fun isLastPage(): Boolean = fragment.loadingNextPage

  override fun isLoading(): Boolean = fragment.viewModel.nextCursor.isNullOrBlank()
}
