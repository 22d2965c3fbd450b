/*
 * Loads the workplace's refund options and maps them into shiftDayOptions; any non-Success
 * resource goes to resultLiveData instead.
 */
package com.lorsano.app.ui.base

import app.common.resource.ResourceStatus
import profile.api.ApiProfileRefundOption

suspend fun BaseAddEditAttendanceViewModel.fetchRefundOptions() {
    val attendanceOptions = attendanceApiManager.loadRefundOptions(workplaceId.orEmpty())
    if (attendanceOptions.dataState == ResourceStatus.Success) {
        // A Success with null data sets shiftDayOptions to null.
        shiftDayOptions.value =
            (attendanceOptions.data as List<ApiProfileRefundOption>?)?.map { it.toRefundOption() }
    } else {
        resultLiveData.value = attendanceOptions
    }
}
