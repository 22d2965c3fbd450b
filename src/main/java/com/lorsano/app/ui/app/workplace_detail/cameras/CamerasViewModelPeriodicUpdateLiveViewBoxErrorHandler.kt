/*
 * Stateless singleton Function1 that passes each Throwable it receives to ErrorLog.log and returns
 * Unit without rethrowing it.
 */
package com.lorsano.app.ui.app.workplace_detail.cameras

import kotlin.jvm.functions.Function1
import logging.ErrorLog

internal object CamerasViewModelPeriodicUpdateLiveViewBoxErrorHandler : Function1<Throwable, Unit> {
    override operator fun invoke(it: Throwable) {
        ErrorLog.log(it)
    }
}
