/*
 * Sends the captured action id and time, with whatever location arrives (null when none is
 * required), to the view model's updateAttendanceActionTime.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import android.location.Location
import org.threeten.bp.LocalTime

class UpdateAttendanceTimeFunction(
    private val fragment: EditShiftAttendanceBottomFragment,
    private val actionId: String,
    private val time: LocalTime
) : (Location?) -> Unit {

    override fun invoke(location: Location?) {
        fragment.viewModel.updateAttendanceActionTime(actionId, time, location)
    }
}
