package app.vehicle

/** A geocoded place picked for a vehicle record: its position and the texts shown for it. */
data class Location2(
    val latitude: Double,
    val longitude: Double,
    val label: String,
    val description: String,
)
