package com.lorsano.app.ui.base

import app.common.resource.ResourceStatus
import profile.api.ApiRefundInitFormData

suspend fun BaseAddEditAttendanceViewModel.fetchRefundInitFormData() {
    val refundInitFormResource = getAttendanceApiManager().loadRefundInitData(workplaceId)
    // Any non-Success status, failure included, goes to errorLiveData and eventInitData keeps its
    // old value.
    if (refundInitFormResource.dataState == ResourceStatus.Success) {
        eventInitData.value = (refundInitFormResource.data as ApiRefundInitFormData?)?.toRefundInit()
    } else {
        errorLiveData.value = refundInitFormResource
    }
}
