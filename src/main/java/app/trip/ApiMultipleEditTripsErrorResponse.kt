/*
 * Holds the per-field validation messages of a failed multiple-edit request, with non_field_errors
 * holding messages not tied to one field.
 */
package app.trip

import com.google.gson.annotations.SerializedName

data class ApiMultipleEditTripsErrorResponse(
    @SerializedName("construction") val construction: List<String> = emptyList(),
    @SerializedName("user_distance") val userDistance: List<String> = emptyList(),
    @SerializedName("odometer_start") val odometerStart: List<String> = emptyList(),
    @SerializedName("odometer_end") val odometerEnd: List<String> = emptyList(),
    @SerializedName("non_field_errors") val nonFieldErrors: List<String> = emptyList(),
) {
    /**
     * Arguments are positional, so their order must match the MultipleEditTripsResponse
     * constructor.
     */
    fun toDomain() = MultipleEditTripsResponse(construction, userDistance, odometerStart, odometerEnd, nonFieldErrors)
}
