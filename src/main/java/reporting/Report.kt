package reporting

import logging.ErrorLog

/** Logs a failure that the screen goes on past. */
fun Throwable.report() = ErrorLog.log(this)
