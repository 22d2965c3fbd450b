/*
 * Carries a season's id and description from JSON and copies both, in that order, into
 * CurrentSeason.
 */
package app.api.dto2

import com.google.gson.annotations.SerializedName

data class ApiCurrentSeason(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("description")
    val description: String = ""
) {
    fun toCurrentSeason(): CurrentSeason =
        CurrentSeason(id, description)
}
