/*
 * Drives paging of the weather day list. When the scroll listener asks for more, it loads the next
 * block of days on the IO dispatcher and sends the last loaded date, where the first load sends
 * null. On success the date and the day list are updated. The completion handler then logs the
 * cause and posts the raw result.
 */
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

internal class WorkplaceWeatherPaginationListener(
    val fragment: WorkplaceWeatherFragment,
    layoutManager: RecyclerView.LayoutManager?
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

    // No further page once the last loaded date is unknown
    override fun isLastPage(): Boolean {
        return fragment.viewModel.date.isNullOrBlank()
    }

    override fun isLoading(): Boolean {
        return fragment.isRefreshing
    }

    override fun loadMore() {
        fragment.isRefreshing = true
        fragment.viewModel.isLoading = true
        var networkResult: NetworkResult<ApiWeatherDays>
        // Starts as Loading, so if the coroutine fails or is cancelled before the request returns,
        // the handler posts Loading.
        networkResult = NetworkResult(dataState = ResourceStatus.Loading)
        fragment.viewModel.viewModelScope.async(fragment.viewModel.dispatchers.io) {
            networkResult = fragment.viewModel.weatherApiManager.loadWorkplaceWeatherDays(fragment.viewModel.workplaceId,
                DateUtils.formatRequestDate(fragment.viewModel.dateFrom),
                DateUtils.formatRequestDate(fragment.viewModel.dateTo),
                fragment.viewModel.date)
            if (networkResult.dataState == ResourceStatus.Success) {
                val data = networkResult.data?.toWeatherDays()
                // A null lastDate makes isLastPage true, which stops further loads.
                fragment.viewModel.date = data?.lastDate
                fragment.viewModel.dayListData.postValue(data)
            }
        }.invokeOnCompletion {
            ErrorLog.log(it)
            fragment.viewModel.weatherDaysData.postValue(networkResult)
        }
    }
}
