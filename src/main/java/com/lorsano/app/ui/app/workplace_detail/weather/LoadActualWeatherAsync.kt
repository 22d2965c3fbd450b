/*
 * Fetches the workplace's current weather and, only on success, posts the converted value; a
 * failed request posts nothing.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import app.common.resource.ResourceStatus

suspend fun WorkplaceWeatherViewModel.loadActualWeatherAsync() {
    val networkResponse = weatherApiManager.loadWorkplaceActualWeather(workplaceId)
    if (networkResponse.dataState == ResourceStatus.Success) {
        actualWeatherData.postValue(networkResponse.data?.toActualWeather())
    }
}
