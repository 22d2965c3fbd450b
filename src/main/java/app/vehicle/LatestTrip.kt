package app.vehicle

/** The latest trip of a vehicle: its id, where it went and whether it is still running. */
data class LatestTrip(
    val id: String,
    val address: String?,
    val active: Boolean,
)
