package com.lorsano.app.ui.app.vehicle.trip_detail

import bz.a_2

/**
 * Runs as a completion handler, getting null when the job completed normally.
 */
internal object LoadDataErrorLogger : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        a_2.a(p1)
    }
}
