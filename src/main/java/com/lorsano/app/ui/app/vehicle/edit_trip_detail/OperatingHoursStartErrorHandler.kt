/*
 * Logs the throwable through Timber only when a tree is planted; otherwise it is dropped silently.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import timber.log.Timber

internal object OperatingHoursStartErrorHandler : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        if (Timber.treeCount > 0) {
            Timber.e(e, "Unable to count!")
        }
    }
}
