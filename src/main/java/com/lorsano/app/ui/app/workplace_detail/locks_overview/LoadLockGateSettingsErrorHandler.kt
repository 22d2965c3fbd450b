/*
 * Callable object that passes every throwable it receives to ErrorLog.logError.
 */
package com.lorsano.app.ui.app.workplace_detail.locks_overview

import logging.ErrorLog

internal object LoadLockGateSettingsErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        ErrorLog.logError(e)
    }
}
