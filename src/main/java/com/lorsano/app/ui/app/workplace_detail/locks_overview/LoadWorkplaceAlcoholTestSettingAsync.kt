package com.lorsano.app.ui.app.workplace_detail.locks_overview

import app.common.resource.ResourceStatus

private suspend fun LocksOverviewViewModel.loadWorkplaceAlcoholTestSettingAsync() {
    val result = workplacesApiManager.loadAlcoholTestSettings(workplaceId)

    if (result.dataState == ResourceStatus.Success) {
        alcoholTestLiveData.value = result.data?.toDomain()
    } else if (result.dataState == ResourceStatus.Forbidden) {
        alcoholTestLiveData.value = null
    }
}
