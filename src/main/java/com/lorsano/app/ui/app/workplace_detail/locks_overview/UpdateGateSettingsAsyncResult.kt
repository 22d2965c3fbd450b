package com.lorsano.app.ui.app.workplace_detail.locks_overview

import kotlin.jvm.internal.Ref
import api.lock.ApiLockGateSettings
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

private suspend fun LocksOverviewViewModel.updateGateSettingsAsync(
    resultRef: Ref.ObjectRef<NetworkResult<ApiLockGateSettings>>,
    gateId: String,
    gateType: String
) {
    // The result is kept in the shared ref so the error handler can publish it if a later step
    // throws.
    resultRef.element =
        locksApiManager.updateLockGateSettings(workplaceId, gateId, gateType)

    // Success turns refreshing on to reload the data; any other status turns it off.
    if (resultRef.element.dataState == ResourceStatus.Success) {
        isRefreshingLiveData.value = true
    } else {
        isRefreshingLiveData.value = false
    }
}
