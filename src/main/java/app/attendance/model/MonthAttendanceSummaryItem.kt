/*
 * List item carrying a month's attendance summary under an id.
 */
package app.attendance.model

import api.attendance.MonthAttendance.AttendanceSummary

data class MonthAttendanceSummaryItem(
    override val id: String,
    val summary: AttendanceSummary
) : MonthAttendanceItem(id)
