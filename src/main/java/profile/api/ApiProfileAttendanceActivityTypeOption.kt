/*
 * Holds an activity type option under its Gson JSON names and maps it to
 * ProfileAttendanceActivityTypeOption.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiProfileAttendanceActivityTypeOption(
    @SerializedName("id") val id: String = "",
    @SerializedName("label") val label: String = "",
    @SerializedName("vehicle_required") val vehicleRequired: Boolean? = false,
) {
    /**
     * A null vehicleRequired maps to false, so the domain flag is never null.
     */
    fun toDomain() = ProfileAttendanceActivityTypeOption(
        id = id,
        label = label,
        vehicleRequired = vehicleRequired == true,
    )
}
