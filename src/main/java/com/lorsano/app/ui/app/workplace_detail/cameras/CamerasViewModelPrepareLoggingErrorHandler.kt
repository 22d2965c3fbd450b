package com.lorsano.app.ui.app.workplace_detail.cameras

import kotlin.jvm.functions.Function1
import loading.hideLoading
import logging.ErrorLog

internal class CamerasViewModelPrepareLoggingErrorHandler(private val viewModel: CamerasViewModel) :
    Function1<Throwable, Unit> {
    /**
     * Hides the loading indicator, so a failed speaker log call does not leave the screen blocked.
     */
    override operator fun invoke(it: Throwable) {
        ErrorLog.log(it)
        hideLoading(viewModel.status)
    }
}
