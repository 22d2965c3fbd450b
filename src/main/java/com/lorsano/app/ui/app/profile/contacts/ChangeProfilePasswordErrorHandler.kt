/*
 * Logs any throwable from a password change and publishes nothing else.
 */
package com.lorsano.app.ui.app.profile.contacts

import logging.ErrorLog

private object ChangeProfilePasswordErrorHandler : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        ErrorLog.log(exception)
    }
}
