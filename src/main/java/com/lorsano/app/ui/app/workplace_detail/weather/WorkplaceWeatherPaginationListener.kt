package com.lorsano.app.ui.app.workplace_detail.weather

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.resource.DateUtils
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.models.weather.ApiWeatherDays
import logging.ErrorLog
import eventlist.EndlessScrollListener
import kotlinx.coroutines.async

/**
 * Throws ClassCastException at construction unless the layout manager is a LinearLayoutManager.
 */
class WorkplaceWeatherPaginationListener(
    val fragment: WorkplaceWeatherFragment,
    layoutManager: RecyclerView.LayoutManager?
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

    // No further page once the last loaded date is unknown
    override fun isLastPage(): Boolean {
        return fragment.getViewModel().date.isNullOrBlank()
    }

    override fun isLoading(): Boolean {
        // Reads the fragment flag set in loadMore, so no second page request starts while one
        // runs.
        return fragment.isRefreshing
    }

    override fun loadMore() {
        fragment.isRefreshing = true
        fragment.getViewModel().isLoading = true
        var networkResult: NetworkResult<ApiWeatherDays>
        // Starts as Loading so the completion handler has a value even if the request never
        // assigns one.
        networkResult = NetworkResult(dataState = ResourceStatus.Loading)
        fragment.getViewModel().viewModelScope.async(fragment.getViewModel(). dispatchers.io) {
            networkResult = fragment.getViewModel().weatherApiManager.loadWorkplaceWeatherDays(fragment.getViewModel().workplaceId,
                DateUtils.formatRequestDate(fragment.getViewModel().dateFrom),
                DateUtils.formatRequestDate(fragment.getViewModel().dateTo),
                fragment.getViewModel().date)
            if (networkResult.dataState == ResourceStatus.Success) {
                val data = networkResult.data?.toWeatherDays()
                // Advances the cursor; a null lastDate ends paging via isLastPage.
                fragment.getViewModel().date = data?.lastDate
                fragment.getViewModel().dayListData.value = data
            }
        }.invokeOnCompletion {
            // Runs on success, failure and cancellation; the result is published even when the
            // request threw, leaving it Loading.
            ErrorLog.log(it)
            fragment.getViewModel().weatherDaysData.value = networkResult
        }
    }
}
