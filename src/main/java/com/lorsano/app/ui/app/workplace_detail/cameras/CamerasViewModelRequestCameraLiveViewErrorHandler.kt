/*
 * Stateless singleton callback that logs any Throwable through ErrorLog.log; its body is identical
 * to CamerasViewModelPeriodicUpdateLiveViewBoxErrorHandler.
 */
package com.lorsano.app.ui.app.workplace_detail.cameras

import kotlin.jvm.functions.Function1
import logging.ErrorLog

internal object CamerasViewModelRequestCameraLiveViewErrorHandler : Function1<Throwable, Unit> {
    override operator fun invoke(it: Throwable) {
        ErrorLog.log(it)
    }
}
