/*
 * Pairs one sub-entry of a day with its parent day as a list item.
 */
package app.attendance.model

import api.attendance.MonthAttendance.MonthAttendanceDay

data class MonthAttendanceDaySubItem(
    override val id: String,
    val subData: MonthAttendanceDay.SubData,
    val day: MonthAttendanceDay,
) : MonthAttendanceItem(id)
