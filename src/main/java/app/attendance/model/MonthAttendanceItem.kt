/*
 * Base for attendance list items; subclasses override id to identify entries.
 */
package app.attendance.model

open class MonthAttendanceItem(
    open val id: String
)
