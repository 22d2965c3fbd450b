/*
 * Gson model of a workplace; toProfileWorkplace copies id and description unchanged into
 * ProfileWorkplace.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiProfileWorkplace(
    @SerializedName("id") private val id: String = "",
    @SerializedName("description") private val description: String = "",
) {
    fun toProfileWorkplace() = ProfileWorkplace(
        id = id,
        description = description,
    )
}
