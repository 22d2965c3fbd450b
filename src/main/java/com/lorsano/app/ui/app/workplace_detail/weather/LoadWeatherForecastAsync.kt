package com.lorsano.app.ui.app.workplace_detail.weather

import app.common.resource.ResourceStatus

suspend fun WorkplaceWeatherViewModel.loadWeatherForecastAsync() {
    val networkResponse = weatherApiManager.loadWorkplaceWeatherForecast(
        workplaceId
    )
    if (networkResponse.dataState == ResourceStatus.Success) {
        // Icon paths of the forecast resolve against the server base URL.
        forecastData.postValue(networkResponse.data?.toModel(
            server.baseUrl()
        ))
    }
}
