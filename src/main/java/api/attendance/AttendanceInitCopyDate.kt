/*
 * Holds an optional start date for copying attendance, null by default.
 */
package api.attendance

import org.threeten.bp.LocalDate

data class AttendanceInitCopyDate(
        val dayFrom: LocalDate? = null
)
