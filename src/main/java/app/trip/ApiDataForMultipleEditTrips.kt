/*
 * Holds the multiple-edit trip payload as Gson reads it from the snake_case keys in the
 * annotations, and copies it into the domain DataForMultipleEditTrips. Odometer readings and
 * distances stay strings, and odometer_errors is a list of messages.
 */
package app.trip

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and keys absent
 * from the JSON keep these values: null for the optional fields, an empty string for vehicle and
 * datetime_start.
 */
data class ApiDataForMultipleEditTrips(
    @SerializedName("construction") val construction: String? = null,
    @SerializedName("driver") val driver: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("odometer_start") val odometerStart: String? = null,
    @SerializedName("odometer_end") val odometerEnd: String? = null,
    @SerializedName("user_distance") val userDistance: String? = null,
    @SerializedName("odometer_start_default") val odometerStartDefault: String? = null,
    @SerializedName("odometer_end_default") val odometerEndDefault: String? = null,
    @SerializedName("vehicle") val vehicle: String = "",
    @SerializedName("datetime_start") val datetimeStart: String = "",
    @SerializedName("odometer_errors") val odometerErrors: List<String> = emptyList()
) {
    /**
     * Arguments are passed by position, so their order must match the DataForMultipleEditTrips
     * constructor exactly.
     */
    fun toDomain(): DataForMultipleEditTrips {
        return DataForMultipleEditTrips(
            construction,
            driver,
            type,
            odometerStart,
            odometerEnd,
            userDistance,
            odometerStartDefault,
            odometerEndDefault,
            vehicle,
            datetimeStart,
            odometerErrors
        )
    }
}
