/*
 * Gson response row for one day of a diary month, converted by toModel into DiaryMonthDay2 with a
 * parsed LocalDate and a non-null note.
 */
package app.api.dto

import app.common.resource.DateUtils
import com.google.gson.annotations.SerializedName

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

data class DiaryMonthDay(
    @SerializedName("id") val id: String = "",
    @SerializedName("date") val date: String = "",
    @SerializedName("date_pretty") val datePretty: String = "",
    @SerializedName("day_name") val dayName: String = "",
    @SerializedName("exported") val exported: Boolean = false,
    @SerializedName("note") val note: String? = "",
    @SerializedName("record_exists") val recordExists: Boolean = false
) {
    /**
     * Copies every field across; only date and note change form.
     */
    fun toModel(): DiaryMonthDay2 {
        // Falls back to today when the date cannot be parsed.
        val parsedDate = try {
            DateUtils.parseIsoDate(date)
        } catch (e: Exception) {
            // Any exception from parsing is swallowed and the system-zone current date is used, so
            // a malformed row still converts instead of aborting the caller.
            LocalDate.now(ZoneId.systemDefault())
        }
        // A null note from JSON becomes an empty string in the model.
        return DiaryMonthDay2(
            id = id,
            date = parsedDate,
            datePretty = datePretty,
            dayName = dayName,
            exported = exported,
            note = note ?: "",
            recordExists = recordExists
        )
    }

    override fun toString(): String =
        "ApiDiaryMonthDay(id=$id, _date=$date, datePretty=$datePretty, dayName=$dayName, exported=$exported, note=$note, recordExists=$recordExists)"
}
