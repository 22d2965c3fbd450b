/*
 * Loads the rain chart for the view model's date range and posts the converted chart to
 * selectedDay on success.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import app.common.resource.DateUtils
import app.common.resource.ResourceStatus

suspend fun WorkplaceWeatherViewModel.loadWeatherRainChartAsync() {
    val networkResponse = weatherApiManager.loadWorkplaceWeatherRainChart(
        workplaceId,
        DateUtils.formatRequestDate(dateFrom),
        DateUtils.formatRequestDate(dateTo)
    )
    if (networkResponse.dataState == ResourceStatus.Success) {
        selectedDay.postValue(networkResponse.data?.toWeatherChart())
    }
    // The raw result is posted on every outcome, so observers also see failures.
    rainChartData.postValue(networkResponse)
}
