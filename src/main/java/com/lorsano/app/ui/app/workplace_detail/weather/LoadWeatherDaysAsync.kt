package com.lorsano.app.ui.app.workplace_detail.weather

import android.os.Handler
import android.os.Looper
import app.common.resource.DateUtils
import app.common.resource.ResourceStatus

suspend fun WorkplaceWeatherViewModel.loadWeatherDaysAsync() {
    val networkResult = weatherApiManager.loadWorkplaceWeatherDays(
        workplaceId, DateUtils.formatRequestDate(dateFrom), DateUtils.formatRequestDate(dateTo),
        null,
    )
    // The last date feeds pagination: a null or blank date makes the listener report the last
    // page.
    if (networkResult.dataState == ResourceStatus.Success) {
        val data = networkResult.data?.toWeatherDays()
        date = data?.lastDate
        dayListData.postValue(data)
    }
    // Published on every outcome, so observers also see failures, after the day list is already
    // set: posted behind the day list, as a postValue would join the reset still waiting before it.
    Handler(Looper.getMainLooper()).post { weatherDaysData.value = networkResult }
}
