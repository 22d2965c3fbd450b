package com.lorsano.app.ui.app.workplace_detail.locks_overview

import livedata.startLoading
import livedata.stopLoading

private suspend fun LocksOverviewViewModel.loadLocksZonesTask() {
    startLoading(resultLiveData)
    // Loading is stopped only after the zones load finishes.
    loadLocksZonesAsync().await()
    stopLoading(resultLiveData)
}
