/*
 * Holds a planned absence option as parsed by Gson and maps it to ProfilePlannedAbsenceOption.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiProfilePlannedAbsenceOption(
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("fixed_hours")
    val fixedHours: Boolean = false,
) {
    /**
     * orEmpty turns a null description or id into an empty string, because the target needs
     * non-null values.
     */
    fun toPlannedAbsenceOption() = ProfilePlannedAbsenceOption(description.orEmpty(), id.orEmpty(), fixedHours)
}
