package com.lorsano.app.ui.app.workplace_detail.weather

import app.common.resource.ResourceStatus

suspend fun WorkplaceWeatherViewModel.loadWeatherForecastAsync() {
    val networkResponse = weatherApiManager.loadWorkplaceWeatherForecast(
        workplaceId
    )
    if (networkResponse.dataState == ResourceStatus.Success) {
        // The model takes the server's active workplace id, which may differ from this view
        // model's workplaceId.
        forecastData.value = networkResponse.data?.toModel(
            server.activeWorkplaceId()
        )
    }
}
