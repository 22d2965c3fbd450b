/*
 * Loads the wind chart for the view model's date range and posts the converted chart to
 * selectedHour on success.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import app.common.resource.DateUtils
import app.common.resource.ResourceStatus

suspend fun WorkplaceWeatherViewModel.loadWeatherWindChartAsync() {
    val networkResponse = weatherApiManager.loadWorkplaceWeatherWindChart(
        workplaceId,
        DateUtils.formatRequestDate(dateFrom),
        DateUtils.formatRequestDate(dateTo)
    )
    if (networkResponse.dataState == ResourceStatus.Success) {
        selectedHour.postValue(networkResponse.data?.toWeatherChart())
    }
    // The raw result is posted on every outcome, so observers also see failures.
    windChartData.postValue(networkResponse)
}
