package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import android.location.Location

/** Adapts a Location callback lambda into a Function1. */
internal class LocationCallbackAdapter(
    private val callback: Function1<Location?, Unit>
) : Function1<Location?, Unit> {
    /**
     * A null location is passed through unchanged, so the callback must handle it.
     */
    override fun invoke(p1: Location?): Unit = callback(p1)
}
