/*
 * Wraps one attendance day as a list item keyed by id, with a mutable expanded flag for showing or
 * hiding its details.
 */
package app.attendance.model

import api.attendance.MonthAttendance.MonthAttendanceDay

class MonthAttendanceDayItem(
    override val id: String,
    val day: MonthAttendanceDay,
) : MonthAttendanceItem(id) {
    /**
     * Counted in equals and hashCode, so the same id and day with different expansion compare
     * unequal and hash differently.
     */
    var expanded: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonthAttendanceDayItem) return false
        if (id != other.id) return false
        if (expanded != other.expanded) return false
        if (day != other.day) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (if (expanded) 1 else 0)
        result = 31 * result + day.hashCode()
        return result
    }

    override fun toString(): String {
        return "MonthAttendanceDayItem(id=$id, expanded=$expanded, day=$day)"
    }
}
