/*
 * Passes each completion cause, null included, to ErrorLog for logging.
 */
package com.lorsano.app.ui.app.workplace_detail.tools

import logging.ErrorLog

internal object LoadDataErrorHandler : (Throwable?) -> Unit {
    override fun invoke(th: Throwable?) {
        ErrorLog.log(th)
    }
}
