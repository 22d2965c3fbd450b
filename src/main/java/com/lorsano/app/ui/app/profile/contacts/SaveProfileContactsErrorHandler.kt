/*
 * Logs any throwable from saving contacts and publishes no result.
 */
package com.lorsano.app.ui.app.profile.contacts

import logging.ErrorLog

private object SaveProfileContactsErrorHandler : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        ErrorLog.log(exception)
    }
}
