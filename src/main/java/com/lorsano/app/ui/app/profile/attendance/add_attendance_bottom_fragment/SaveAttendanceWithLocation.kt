/*
 * Runs when a location result arrives. It stores the reference as the vehicle id, then saves the
 * attendance with the captured form values, the location and the current attendance id.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import android.location.Location
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

/** Saves attendance data using a location obtained asynchronously. */
internal class SaveAttendanceWithLocation(
    private val fragment: AddAttendanceBottomFragment,
    private val typeCode: String?,
    private val time: ZonedDateTime?,
    private val absenceId: String?,
    private val description: String,
    private val date: LocalDate?,
    private val remarks: String,
    private val reference: String?
) : Function1<Location?, Unit> {
    override fun invoke(p1: Location?) {
        val loc = p1
        fragment.viewModel.vehicleId = reference
        // Null type and absence ids become empty strings. A null time or date throws here.
        fragment.viewModel.saveAttendanceAction(
            typeCode.orEmpty(), time!!, absenceId.orEmpty(), description, date!!, remarks, loc, fragment.viewModel.attendanceId
        )
    }
}
