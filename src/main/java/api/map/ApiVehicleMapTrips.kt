/*
 * Converts the Gson response for a vehicle's trips into the VehicleMapTrips model.
 * toVehicleMapTrips converts each Trip, and each Trip converts its LocationsWithSpeed entries, so
 * conversion runs top-down through the nested types. Nullable strings and lists are reduced to
 * empty values along the way, while fuel data passes through untouched.
 */
package api.map

import com.google.gson.annotations.SerializedName

data class ApiVehicleMapTrips(
    @SerializedName("trips") private val trips: List<Trip> = emptyList(),
    @SerializedName("fuel_data") private val fuelData: List<Any> = emptyList()
) {
    /**
     * Trip order is kept, and fuelData is handed over as the same untyped list.
     */
    fun toVehicleMapTrips() = VehicleMapTrips(
        trips = trips.map { it.toTrip() },
        fuelData = fuelData
    )

    data class Trip(
        @SerializedName("id") private val id: String = "",
        @SerializedName("datetime_start") private val datetimeStart: String? = "",
        @SerializedName("datetime_end") private val datetimeEnd: String? = "",
        @SerializedName("datetime_start_pretty") private val datetimeStartPretty: String? = "",
        @SerializedName("datetime_end_pretty") private val datetimeEndPretty: String? = "",
        @SerializedName("label") private val label: String? = "",
        @SerializedName("color") private val color: String? = "",
        @SerializedName("locations_with_speed") private val locationsWithSpeed: List<LocationsWithSpeed>? = emptyList(),
        @SerializedName("locations_from_api") private val locationsFromApi: List<Any>? = emptyList()
    ) {

        data class LocationsWithSpeed(
            @SerializedName("datetime") private val datetime: String? = "",
            @SerializedName("speed") private val speed: Double? = 0.0,
            @SerializedName("locations") private val locations: List<List<Double>>? = emptyList()
        ) {
            /**
             * The raw datetime is stored as datetimePretty, speed may stay null, and a null
             * locations list becomes empty.
             */
            fun toLocationWithSpeed() = VehicleMapTrips.Trip.LocationsWithSpeed(
                speed = speed,
                datetimePretty = datetime,
                locations = locations ?: emptyList()
            )
        }

        // datetimeStart and datetimeEnd are not passed on; only the pretty variants reach the
        // model, each null becoming an empty string.
        fun toTrip() = VehicleMapTrips.Trip(
            id = id,
            datetimeStartPretty = datetimeStartPretty ?: "",
            datetimeEndPretty = datetimeEndPretty ?: "",
            label = label ?: "",
            color = color ?: "",
            locationsWithSpeed = locationsWithSpeed?.map { it.toLocationWithSpeed() } ?: emptyList(),
            locationsFromApi = locationsFromApi ?: emptyList()
        )
    }
}
