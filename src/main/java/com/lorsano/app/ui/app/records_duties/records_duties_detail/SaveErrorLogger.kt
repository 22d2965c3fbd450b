/*
 * Completion handler that passes a job's throwable, or null on normal completion, to ErrorLog.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import logging.ErrorLog

val SaveErrorLogger: (Throwable?) -> Unit = { ErrorLog.log(it) }
