package com.lorsano.app.ui.app.workplace_detail.locks_overview

import kotlin.jvm.internal.Ref
import api.lock.ApiLockGateSettings
import logging.ErrorLog
import app.common.resource.NetworkResult

private class UpdateGateSettingsErrorHandler(
    private val viewModel: LocksOverviewViewModel,
    private val resultRef: Ref.ObjectRef<NetworkResult<ApiLockGateSettings>>
) : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        ErrorLog.logError(e)
        // Publishes the last result that updateGateSettingsAsync stored. If the call threw before
        // assigning it, the ref may still be unset.
        viewModel.resultLiveData.value = resultRef.element
    }
}
