/*
 * Handler object that forwards every Throwable it is invoked with to ErrorLog.log.
 */
package com.lorsano.app.ui.change_password

import logging.ErrorLog

object ChangePasswordErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ErrorLog.log(throwable)
    }
}
