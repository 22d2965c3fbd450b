package com.lorsano.app.ui.app.workplace_detail.locks_overview

import kotlin.jvm.internal.Ref
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import workplaces.AlcoholTestSettings

private suspend fun LocksOverviewViewModel.updateWorkplaceAlcoholTestSettingsAsync(
    resultRef: Ref.ObjectRef<NetworkResult<AlcoholTestSettings>>,
    id: Int,
    value: Boolean
) {
    // The result is kept in the shared ref so the error handler can publish it if a later step
    // throws.
    resultRef.element =
        workplacesApiManager.updateAlcoholTestSettings(workplaceId, id, value)

    // Unlike the gate update, success here sets the loading flag rather than the refreshing flag.
    if (resultRef.element.dataState == ResourceStatus.Success) {
        isLoadingLiveData.value = true
    } else {
        isLoadingLiveData.value = false
    }
}
