/*
 * Holds a vehicle id and its latest trip id from JSON and copies them into VehicleLatestTrip,
 * keeping nulls as they are.
 */
package app.trip

import com.google.gson.annotations.SerializedName

data class ApiVehicleLatestTrip(
    @SerializedName("vehicle_id")
    private val vehicleId: String? = "",
    @SerializedName("latest_trip_id")
    private val latestTripId: String? = ""
) {
    fun toVehicleLatestTrip() = VehicleLatestTrip(
        vehicleId = vehicleId,
        latestTripId = latestTripId
    )
}
