/*
 * Loads shift-day options for a date and workplace; on Success the mapped result goes to
 * defaultVehicleEvent, otherwise the resource goes to resultLiveData.
 */
package com.lorsano.app.ui.base

import app.common.resource.ResourceStatus
import profile.api.ApiProfileShiftDaysOptionsResponse
import org.threeten.bp.LocalDateTime

suspend fun BaseAddEditAttendanceViewModel.fetchShiftDaysOptions(date: LocalDateTime) {
    // Unlike the other fetchers, workplaceId is passed as is, without orEmpty.
    val loadShiftDaysOptionsResource =
        attendanceApiManager.loadShiftDaysOptions(date, workplaceId)
    if (loadShiftDaysOptionsResource.dataState == ResourceStatus.Success) {
        defaultVehicleEvent.value =
            (loadShiftDaysOptionsResource.data as ApiProfileShiftDaysOptionsResponse?)?.toShiftDaysOptions()
    } else {
        resultLiveData.value = loadShiftDaysOptionsResource
    }
}
