/*
 * Converts one segment of a split vehicle trip from its JSON form into SplittedVehicleTripDetail,
 * copying each field unchanged.
 */
package app.trip

import com.google.gson.annotations.SerializedName

/**
 * The string fields default to an empty string when their key is missing but are nullable, so an
 * explicit JSON null stays null; tripNumber defaults to 0.
 */
data class ApiSplittedVehicleTripDetail(
    @SerializedName("trip_number") val tripNumber: Long = 0L,
    @SerializedName("datetime_start") val datetimeStart: String? = "",
    @SerializedName("datetime_end") val datetimeEnd: String? = "",
    @SerializedName("user_distance") val userDistance: String? = "",
    @SerializedName("odometer_start") val odometerStart: String? = "",
    @SerializedName("odometer_end") val odometerEnd: String? = "",
    @SerializedName("locations") val locations: List<List<Double>> = emptyList()
) {
    /**
     * Named arguments keep this mapping correct even if the domain constructor's parameter order
     * differs.
     */
    fun toDomain(): SplittedVehicleTripDetail {
        return SplittedVehicleTripDetail(
            tripNumber = tripNumber,
            datetimeStart = datetimeStart,
            datetimeEnd = datetimeEnd,
            userDistance = userDistance,
            odometerStart = odometerStart,
            odometerEnd = odometerEnd,
            locations = locations
        )
    }
}
