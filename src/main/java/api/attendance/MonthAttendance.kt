/*
 * Holds one month of attendance as read-only values: per-day records with optional sub-entries, a
 * month summary and a month-level copy flag; nested types default every field, the outer one none.
 */
package api.attendance

import java.util.UUID

/**
 * The top-level canCopy is separate from each Day's canCopy and canCopyInMonth flags.
 */
data class MonthAttendance(
    val days: List<MonthAttendanceDay>,
    val monthSummary: AttendanceSummary,
    val canCopy: Boolean,
) {
    /**
     * Flags default to false and time strings to empty, yet those time fields also accept null, so
     * readers must handle both.
     */
    data class MonthAttendanceDay(
        val id: String = "",
        val person: String = "",
        val day: String = "",
        val date: String = "",
        val dayName: String = "",
        val approved: Boolean = false,
        val modified: Boolean = false,
        val alcoholTestDone: Boolean = false,
        val alcoholTestPositive: Boolean = false,
        val ohsDone: Boolean = false,
        val hasRefunds: Boolean = false,
        val canCopyInMonth: Boolean = false,
        val canCopy: Boolean = false,
        val workedTime: String? = "",
        val breakTime: String? = "",
        val subData: List<SubData> = listOf(),
        val isInvalid: Boolean = false,
        val absenceTime: String? = "",
        val shiftName: String? = "",
        val shiftId: String? = "",
    ) {
        /**
         * An entry without a given id gets a fresh random UUID, so two otherwise equal default
         * entries are unequal.
         */
        data class SubData(
            val modified: Boolean = false,
            val absenceTime: String? = "",
            val name: String = "",
            val activityName: String = "",
            val isInvalid: Boolean = false,
            val approved: Boolean = false,
            val workedTime: String? = "",
            val breakTime: String? = "",
            val id: String = UUID.randomUUID().toString(),
        )
    }

    /**
     * Month totals kept as strings; only daysOff may be null.
     */
    data class AttendanceSummary(
        val workedTime: String = "",
        val breakTime: String = "",
        val absenceTime: String = "",
        val daysOff: String? = ""
    )
}
