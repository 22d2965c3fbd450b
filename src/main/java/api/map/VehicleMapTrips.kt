/*
 * Data model for map trips and fuel data, with every field defaulted so that instances can be
 * built from partial input.
 */
package api.map

data class VehicleMapTrips(
    val trips: List<Trip> = emptyList(),
    val fuelData: List<Any> = emptyList()
) {
    /**
     * The mutable flags displayedOnMap, first and clickable hold display state. The color defaults
     * to a fixed hex string.
     */
    data class Trip(
        val id: String = "",
        val datetimeStartPretty: String = "",
        val datetimeEndPretty: String = "",
        val label: String = "",
        val color: String = "#ff01e2",
        val locationsWithSpeed: List<LocationsWithSpeed> = emptyList(),
        val locationsFromApi: List<Any> = emptyList(),
        var displayedOnMap: Boolean = false,
        var first: Boolean = false,
        var clickable: Boolean = true
    ) {
        /**
         * Each entry in locations is itself a list of doubles, and speed stays null when no speed
         * is given.
         */
        data class LocationsWithSpeed(
            val datetimePretty: String? = "",
            val speed: Double? = null,
            val locations: List<List<Double>> = emptyList()
        )
    }
}
