package com.lorsano.app.ui.base

import app.common.resource.ResourceStatus
import profile.api.ApiRefundInitFormData

suspend fun BaseAddEditAttendanceViewModel.fetchRefundInitFormData() {
    val refundInitFormResource = attendanceApiManager.loadRefundInitData(workplaceId.orEmpty())
    // Any non-Success status, failure included, goes to resultLiveData and eventInitData keeps its
    // old value.
    if (refundInitFormResource.dataState == ResourceStatus.Success) {
        eventInitData.value = (refundInitFormResource.data as ApiRefundInitFormData?)?.toRefundInit()
    } else {
        resultLiveData.value = refundInitFormResource
    }
}
