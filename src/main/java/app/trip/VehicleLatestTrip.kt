/*
 * Immutable pair of nullable vehicle and trip ids, both defaulting to empty strings.
 */
package app.trip

data class VehicleLatestTrip (
    val vehicleId: String? = "",
    val latestTripId: String? = "",
)
