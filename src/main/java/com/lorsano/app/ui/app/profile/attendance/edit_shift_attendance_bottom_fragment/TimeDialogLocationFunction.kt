/*
 * Forwards each location, null included, to the wrapped callback; TimeDialogSaveFunction wraps the
 * time update in it.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import android.location.Location

class TimeDialogLocationFunction(
    private val callback: (Location?) -> Unit
) : (Location?) -> Unit {

    override fun invoke(location: Location?) {
        callback(location)
    }
}
