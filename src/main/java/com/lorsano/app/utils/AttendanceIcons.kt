/*
 * Maps attendance option icons to drawables, with several options sharing one icon.
 */
package com.lorsano.app.utils

import androidx.annotation.DrawableRes
import com.lorsano.app.services.profile.model.ProfileAttendanceOptionIcon
import com.lorsano.app.standalone.R

/** Icon of an attendance option button. */
@DrawableRes
fun ProfileAttendanceOptionIcon?.getAttendanceIconRes(): Int = when (this) {
    ProfileAttendanceOptionIcon.ARRIVAL, ProfileAttendanceOptionIcon.WORK_START -> R.drawable.ic_attendance_arrival
    ProfileAttendanceOptionIcon.DEPARTURE, ProfileAttendanceOptionIcon.OUT_END -> R.drawable.ic_attendance_departure
    // Absence, planned absence and doctor share one icon; any other value, null included, gets the
    // generic option icon.
    ProfileAttendanceOptionIcon.ABSENCE, ProfileAttendanceOptionIcon.PLANNED_ABSENCE,
    ProfileAttendanceOptionIcon.DOCTOR -> R.drawable.ic_attendance_absence
    else -> R.drawable.ic_attendance_option
}
