/*
 * Hands a coroutine job's completion cause, null on normal completion, to ErrorLog.
 */
package com.lorsano.app.ui.app.vehicle.trip_detail

import logging.ErrorLog

internal object LoadDataErrorLogger : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        ErrorLog.log(p1)
    }
}
