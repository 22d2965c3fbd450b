/*
 * Completion callback that hands any throwable, null included, to ErrorLog.
 */
package com.lorsano.app.ui.app.vehicle.multiple_edit_trip_detail

import logging.ErrorLog

internal object SaveNewOrExistingTripErrorHandler : (Throwable?) -> Unit {
  override fun invoke(throwable: Throwable?) {
    ErrorLog.log(throwable)
  }
}
