/*
 * Observer that holds a shift action's form values until a location arrives, then submits them
 * with that location through the view model's saveShiftAction.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import android.location.Location
import app.common.resource.DateUtils
import org.threeten.bp.LocalTime

internal class SaveAttendanceHandler(
    private val fragment: EditShiftAttendanceBottomFragment,
    private val actionId: String,
    private val dateText: String,
    private val time: LocalTime,
    private val note: String,
    private val workplaceId: String,
    private val reason: String
) : Function1<Location?, Unit> {
    override fun invoke(location: Location?) {
        // A null location is passed along as it is. The dotted date text is parsed only at this
        // point, and shiftId is read from the view model when the location arrives, not at
        // construction.
        fragment.viewModel.saveShiftAction(
            actionId = actionId,
            date = DateUtils.parseDateDotted(dateText),
            time = time,
            notes = note,
            workplaceId = workplaceId,
            shiftId = fragment.viewModel.shiftId,
            location = location,
            reason = reason
        )
    }
}
