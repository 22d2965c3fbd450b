/*
 * Holds one absence option under its Gson JSON names and turns it into the domain
 * ProfileAbsenceOption.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiProfileAbsenceOption(
    @SerializedName("id") val id: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("fixed_hours") val fixedHours: Boolean = false,
) {
    /**
     * Copies all three fields across unchanged.
     */
    fun toDomain() = ProfileAbsenceOption(
        id = id,
        description = description,
        fixedHours = fixedHours,
    )
}
