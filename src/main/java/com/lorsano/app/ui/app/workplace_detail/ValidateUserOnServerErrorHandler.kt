/*
 * Logs each failure from the server login check through ErrorLog.
 */
package com.lorsano.app.ui.app.workplace_detail

import logging.ErrorLog

internal object ValidateUserOnServerErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable): Unit {
        ErrorLog.logError(error)
    }
}
