package com.lorsano.app.ui.app.workplace_detail.locks_overview

import app.common.resource.ResourceStatus

private suspend fun LocksOverviewViewModel.loadLocksZonesAsync() {
    val result = locksApiManager.loadLocksZones(workplaceId)

    if (result.dataState == ResourceStatus.Success) {
        // On failure, the previous zones stay. A success with null data clears them to null.
        locksZonesLiveData.value = result.data?.map { it.toDomain() }
    }
}
