package com.lorsano.app.ui.app.workplace_detail.locks_overview

import api.lock.LockDetail
import app.common.resource.ResourceStatus

private suspend fun LocksOverviewViewModel.loadLockGateSettingsAsync(lockDetail: LockDetail) {
    val loadGateSettingsResult = locksApiManager.loadGateSettings(workplaceId, lockDetail.id)

    if (loadGateSettingsResult.dataState == ResourceStatus.Success) {
        // A non-success result leaves workplaceLiveData untouched. A success with null data sets
        // it to null. The lock id is attached so observers know which lock the settings belong to.
        workplaceLiveData.value = loadGateSettingsResult.data?.toModel()?.also {
            it.lockId = lockDetail.id
        }
    }
}
