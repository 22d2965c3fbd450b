/*
 * Sends info-level log lines for the overview code through Timber.
 */
package com.lorsano.app.ui.app.overview

import timber.log.Timber

/** Info line of the overview's paging in the log. */
internal fun logi(message: String) {
    Timber.i(message)
}
