/*
 * Loads the temperature chart for the view model's date range and posts the converted chart to
 * selectedForecast on success.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import app.common.resource.DateUtils
import app.common.resource.ResourceStatus

suspend fun WorkplaceWeatherViewModel.loadWeatherTemperatureChartAsync() {
    val networkResponse = weatherApiManager.loadWorkplaceWeatherTemperatureChart(
        workplaceId,
        DateUtils.formatRequestDate(dateFrom),
        DateUtils.formatRequestDate(dateTo)
    )
    if (networkResponse.dataState == ResourceStatus.Success) {
        selectedForecast.postValue(networkResponse.data?.toWeatherChart())
    }
    // The raw result is posted on every outcome, so observers also learn of failures.
    temperatureChartData.postValue(networkResponse)
}
