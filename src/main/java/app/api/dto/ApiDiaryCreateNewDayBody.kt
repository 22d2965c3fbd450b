package app.api.dto

import com.google.gson.annotations.SerializedName

/** Request body for creating a new diary day. */
data class ApiDiaryCreateNewDayBody(
    @SerializedName("day") private val day: String = "",
    @SerializedName("note") private val note: String = ""
) {
    /**
     * Only day and note are serialized, under the names "day" and "note"; both default to empty
     * strings.
     */
    override fun toString(): String = "ApiDiaryCreateNewDayBody(day=$day, note=$note)"
}
