package app.trip

import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Keys absent from the JSON therefore keep their empty-list defaults.
 */
data class ApiVehicleTripEditErrorResponse(
    @SerializedName("overlapping_trips")
    private val overlappingTrips: List<OverlappingTrip>? = emptyList(),
    @SerializedName("non_field_errors")
    private val nonFieldErrors: List<String> = emptyList(),
    @SerializedName("datetime_start")
    private val datetimeStart: List<String> = emptyList(),
    @SerializedName("datetime_end")
    private val datetimeEnd: List<String> = emptyList(),
    @SerializedName("manual_start")
    private val manualStart: List<String> = emptyList(),
    @SerializedName("manual_end")
    private val manualEnd: List<String> = emptyList(),
    @SerializedName("construction")
    private val construction: List<String> = emptyList(),
    @SerializedName("driver")
    private val driver: List<String> = emptyList(),
    @SerializedName("vehicle")
    private val vehicle: List<String> = emptyList(),
    @SerializedName("type")
    private val type: List<String> = emptyList(),
    @SerializedName("distance")
    private val distance: List<String> = emptyList(),
    @SerializedName("user_distance")
    private val userDistance: List<String> = emptyList(),
    @SerializedName("openroute_distance")
    private val openrouteDistance: List<String> = emptyList(),
    @SerializedName("odometer_start")
    private val odometerStart: List<String> = emptyList(),
    @SerializedName("odometer_end")
    private val odometerEnd: List<String> = emptyList(),
    @SerializedName("operating_hours_start")
    private val operatingHoursStart: List<String> = emptyList(),
    @SerializedName("operating_hours_end")
    private val operatingHoursEnd: List<String> = emptyList(),
    @SerializedName("operating_hours")
    private val operatingHours: List<String> = emptyList()
) {
    // Only overlappingTrips is transformed. A null list stays null through the safe call instead
    // of becoming empty, and every other list is handed over as the same list object that was
    // read.
    fun toDomain(): VehicleTripEditResponse {
        return VehicleTripEditResponse(
            overlappingTrips = overlappingTrips?.map { it.toDomain() },
            nonFieldErrors = nonFieldErrors,
            datetimeStart = datetimeStart,
            datetimeEnd = datetimeEnd,
            manualStart = manualStart,
            manualEnd = manualEnd,
            construction = construction,
            driver = driver,
            vehicle = vehicle,
            type = type,
            distance = distance,
            userDistance = userDistance,
            openrouteDistance = openrouteDistance,
            odometerStart = odometerStart,
            odometerEnd = odometerEnd,
            operatingHoursStart = operatingHoursStart,
            operatingHoursEnd = operatingHoursEnd,
            operatingHours = operatingHours
        );
    }

    // One overlapping trip as the server reports it: a label and a message, both defaulting to
    // empty strings.
    data class OverlappingTrip(
        @SerializedName("label")
        private val label: String = "",
        @SerializedName("msg")
        private val msg: String = ""
    ){
        /**
         * A new random UUID is drawn on every call, so converting the same entry twice gives
         * warnings with different ids. The id does not come from the server data.
         */
        fun toDomain(): VehicleTripEditResponse.OverlappingTripWarning {
            return VehicleTripEditResponse.OverlappingTripWarning(
                id = UUID.randomUUID().toString(),
                label = label,
                msg = msg
            );
        }
    }
}
