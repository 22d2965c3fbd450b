/*
 * Gson request body that sends a note for one diary day; the day may be null.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class DiaryEditDayBody(
    @SerializedName("day") val day: String?,
    @SerializedName("note") val note: String
) {
    override fun toString(): String = "ApiDiaryEditDayBody(day=$day, note=$note)"
}
