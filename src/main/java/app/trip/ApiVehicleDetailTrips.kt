/*
 * Models a paged trip list for a vehicle as Gson reads it from JSON, and turns each trip entry
 * into the app's VehicleTrip. Result holds one trip and calls its nested Driver and Vehicle to
 * build their VehicleTrip counterparts. It passes serverUrl down only to Driver. A JSON null
 * overrides a Kotlin default, so each nullable value is replaced with an empty string or 0.0
 * during conversion.
 */
package app.trip

import com.google.gson.annotations.SerializedName

data class ApiVehicleDetailTrips(
    @SerializedName("next")
    private val next: String? = "",
    @SerializedName("next_cursor")
    val nextCursor: String? = "",
    @SerializedName("results")
    val results: List<Result> = listOf(),
    @SerializedName("summary")
    val summary: ApiSummary? = null,
    @SerializedName("q")
    private val query: String = ""
) {
    /**
     * The summary distance is kept as the text received and is never parsed into a number.
     */
    data class ApiSummary(
        @SerializedName("distance")
        val distance: String? = ""
    )

    /**
     * All fields are private, so callers read a trip's values through toVehicleTrip rather than
     * from this class.
     */
    data class Result(
        @SerializedName("id")
        private val id: String = "",
        @SerializedName("datetime_start_pretty")
        private val datetimeStartPretty: String? = "",
        @SerializedName("datetime_end_pretty")
        private val datetimeEndPretty: String? = "",
        @SerializedName("duration")
        private val duration: String? = "",
        @SerializedName("distance")
        private val distance: Double? = 0.0,
        @SerializedName("distance_pretty")
        private val distancePretty: String? = "",
        @SerializedName("status_label")
        private val statusLabel: String? = "",
        @SerializedName("max_speed")
        private val maxSpeed: String? = "",
        @SerializedName("avg_speed")
        private val avgSpeed: String? = "",
        @SerializedName("driver")
        private val driver: Driver? = null,
        @SerializedName("vehicle")
        private val vehicle: Vehicle? = null,
        @SerializedName("type")
        private val type: Any? = null,
        @SerializedName("workplace")
        private val workplace: String? = null,
        @SerializedName("formatted_datetime_info")
        private val formattedDatetimeInfo: String? = "",
        @SerializedName("type_label")
        private val typeLabel: String? = ""
    ) {
        /**
         * Strings default to empty and distance to 0.0. Driver and vehicle stay null when missing,
         * and type is passed through untyped. For example, a JSON trip with distance null and no
         * driver yields distance 0.0 and driver null.
         */
        fun toVehicleTrip(serverUrl: String) = VehicleTrip(
            id = id,
            datetimeStartPretty = datetimeStartPretty ?: "",
            datetimeEndPretty = datetimeEndPretty ?: "",
            duration = duration ?: "",
            distance = distance ?: 0.0,
            distancePretty = distancePretty ?: "",
            statusLabel = statusLabel ?: "",
            maxSpeed = maxSpeed ?: "",
            avgSpeed = avgSpeed ?: "",
            driver = driver?.toTripDriver(serverUrl),
            vehicle = vehicle?.toTripVehicle(),
            type = type,
            workplace = workplace ?: "",
            formattedDatetimeInfo = formattedDatetimeInfo ?: "",
            typeLabel = typeLabel ?: ""
        )

        data class Driver(
            @SerializedName("id")
            private val id: String? = "",
            @SerializedName("full_name")
            private val fullName: String? = "",
            @SerializedName("person_photo")
            private val personPhoto: String? = null,
            @SerializedName("first_name")
            private val firstName: String? = "",
            @SerializedName("last_name")
            private val lastName: String? = ""
        ) {
            // Builds a driver whose fields are all non-null strings, resolving the photo path
            // first.
            fun toTripDriver(serverUrl: String): VehicleTrip.Driver {
                // Relative photo paths are prefixed with the server URL
                val photo = if (personPhoto.isNullOrBlank() || personPhoto.contains("http", false)) {
                    // Null or blank values are kept here. Any value containing http anywhere in
                    // it, matched case-sensitively, counts as already absolute.
                    personPhoto
                } else {
                    // This is plain concatenation with no separator added, so server URL S and
                    // photo /media/a.jpg give S/media/a.jpg.
                    serverUrl + personPhoto
                }
                return VehicleTrip.Driver(
                    id = id ?: "",
                    fullName = fullName ?: "",
                    personPhoto = photo ?: "",
                    firstName = firstName ?: "",
                    lastName = lastName ?: ""
                )
            }
        }

        data class Vehicle(
            @SerializedName("id")
            private val id: String = "",
            @SerializedName("vehicle_model")
            private val vehicleModel: String? = "",
            @SerializedName("vehicle_identifier")
            private val vehicleIdentifier: String? = "",
            @SerializedName("licence_plate")
            private val licencePlate: String? = "",
            @SerializedName("vehicle_photo")
            private val vehiclePhoto: Any? = null
        ) {
            /**
             * Unlike the driver photo, vehiclePhoto is passed through unchanged and never gets the
             * server URL prefix.
             */
            fun toTripVehicle() = VehicleTrip.Vehicle(
                id = id,
                vehicleModel = vehicleModel ?: "",
                vehicleIdentifier = vehicleIdentifier ?: "",
                licencePlate = licencePlate ?: "",
                vehiclePhoto = vehiclePhoto
            )
        }
    }
}
