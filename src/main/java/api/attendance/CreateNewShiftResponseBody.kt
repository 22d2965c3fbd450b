/*
 * Holds a shift's ids and names, with its day both as text and as a LocalDate; every field is
 * required.
 */
package api.attendance

import org.threeten.bp.LocalDate

data class CreateNewShiftResponseBody(
        val shiftId: String,
        val dayPretty: String,
        val dayIso: LocalDate,
        val dayName: String,
        val personId: String,
        val shiftTypeName: String,
        val shiftTypeId: String
)
