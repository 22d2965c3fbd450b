/*
 * Completion handler that only logs the cause, which is null for a job that ended normally, and
 * posts nothing.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import logging.ErrorLog

internal object LoadDataIgnoreErrorHandler : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        ErrorLog.log(cause)
    }

}
