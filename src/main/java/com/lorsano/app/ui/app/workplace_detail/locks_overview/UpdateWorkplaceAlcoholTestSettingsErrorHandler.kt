package com.lorsano.app.ui.app.workplace_detail.locks_overview

import kotlin.jvm.internal.Ref
import logging.ErrorLog
import app.common.resource.NetworkResult
import workplaces.AlcoholTestSettings

private class UpdateWorkplaceAlcoholTestSettingsErrorHandler(
    private val viewModel: LocksOverviewViewModel,
    private val resultRef: Ref.ObjectRef<NetworkResult<AlcoholTestSettings>>
) : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        ErrorLog.logError(e)
        // Publishes the last result that updateWorkplaceAlcoholTestSettingsAsync stored. If the
        // call threw before assigning it, the ref may still be unset.
        viewModel.resultLiveData.value = resultRef.element
    }
}
