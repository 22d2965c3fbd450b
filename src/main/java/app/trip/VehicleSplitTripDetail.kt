/*
 * Immutable trip detail: an id, a path, timed points and optional start and end locations, with
 * defaults on every field so it can be built with no arguments.
 */
package app.trip

data class VehicleSplitTripDetail(
    val id: String = "",
    val tripPath: List<List<Double>>? = emptyList(),
    val tripPoints: List<TripPoint>? = emptyList(),
    val startLocation: Location? = null,
    val endLocation: Location? = null,
) {
    /**
     * Defaults are empty strings, zero coordinates and false, so an unset location reads as 0.0,
     * 0.0 rather than null.
     */
    data class Location(
        val datetime: String? = "",
        val workplaceLabel: String? = "",
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val horizontalAccuracy: String? = "",
        val description: String? = "",
        val label: String? = "",
        val isActual: Boolean = false,
        val timestamp: Int = 0,
    )

    data class TripPoint(
        val speed: Double? = 0.0,
        val longitude: Double? = 0.0,
        val latitude: Double? = 0.0,
        val id: String? = "",
        val datetime: String? = "",
    )
}
