package api.map

import com.lorsano.app.services.map.model.MapMessageType
import com.lorsano.app.services.map.model.ValidationProblemSeverity
import com.google.gson.annotations.SerializedName

data class ApiVehicleMapTripDetail(
    @SerializedName("id") val id: String = "",
    @SerializedName("datetime_start_pretty") val datetimeStartPretty: String? = "",
    @SerializedName("datetime_end_pretty") val datetimeEndPretty: String? = "",
    @SerializedName("label") val label: String? = "",
    @SerializedName("color") val color: String? = "",
    @SerializedName("start_location_description") val startLocationDescription: String? = "",
    @SerializedName("end_location_description") val endLocationDescription: String? = "",
    @SerializedName("duration") val duration: String? = "",
    @SerializedName("distance") val distance: Double? = 0.0,
    @SerializedName("distance_pretty") val distancePretty: String? = "",
    @SerializedName("status_label") val statusLabel: String? = "",
    @SerializedName("locations_with_speed") val locationsWithSpeed: List<ApiLocationsWithSpeed> = listOf(),
    @SerializedName("max_speed") val maxSpeed: String? = "",
    @SerializedName("avg_speed") val avgSpeed: String? = "",
    @SerializedName("driver") val driver: Driver? = null,
    @SerializedName("vehicle") val vehicle: ApiVehicle? = null,
    @SerializedName("operating_hours_start") val operatingHoursStart: String? = null,
    @SerializedName("operating_hours_end") val operatingHoursEnd: String? = null,
    @SerializedName("operating_hours") val operatingHours: String? = null,
    @SerializedName("operating_hours_evidence") val operatingHoursEvidence: Boolean = false,
    @SerializedName("type") val type: String? = "",
    @SerializedName("workplace") val workplace: String? = null,
    @SerializedName("formatted_datetime_info") val formattedDatetimeInfo: String? = "",
    @SerializedName("can_edit") val canEdit: Boolean = false,
    @SerializedName("start_location") val startLocation: Location? = null,
    @SerializedName("end_location") val endLocation: Location? = null,
    @SerializedName("use_api") val useApi: Boolean = false,
    @SerializedName("odometer_start") val odometerStart: String? = null,
    @SerializedName("odometer_end") val odometerEnd: String? = null,
    @SerializedName("show_workplace") val showWorkplace: Boolean = false,
    @SerializedName("validation_problems") val validationProblems: List<ValidationProblem> = listOf(),
    @SerializedName("validation_problems_count") val validationProblemsCount: Int? = 0,
    @SerializedName("map_is_visible") val mapIsVisible: Boolean = false,
    @SerializedName("map_message") val mapMessage: MapMessage? = null
) {
    // Null strings become "", a null distance becomes 0.0 and a null count becomes 0, while lists
    // are mapped item by item, so an empty list stays empty. operatingHoursStart,
    // operatingHoursEnd and operatingHours are passed on as null. workplace and the two odometer
    // fields become "" instead. For example, JSON with "workplace": null and "operating_hours":
    // null gives workplace "" and operatingHours null.
    fun toDomain(serverUrl: String): VehicleMapTripDetail =
        VehicleMapTripDetail(
            id = id,
            datetimeStartPretty = datetimeStartPretty ?: "",
            datetimeEndPretty = datetimeEndPretty ?: "",
            label = label ?: "",
            color = color ?: "",
            startLocationDescription = startLocationDescription ?: "",
            endLocationDescription = endLocationDescription ?: "",
            duration = duration ?: "",
            distance = distance ?: 0.0,
            distancePretty = distancePretty ?: "",
            statusLabel = statusLabel ?: "",
            locationsWithSpeed = locationsWithSpeed.map { it.toDomain() },
            maxSpeed = maxSpeed ?: "",
            avgSpeed = avgSpeed ?: "",
            driver = driver?.toDomain(serverUrl),
            vehicle = vehicle?.toDomain(),
            operatingHoursStart = operatingHoursStart,
            operatingHoursEnd = operatingHoursEnd,
            operatingHours = operatingHours,
            operatingHoursEvidence = operatingHoursEvidence,
            type = type ?: "",
            workplace = workplace ?: "",
            formattedDatetimeInfo = formattedDatetimeInfo ?: "",
            canEdit = canEdit,
            startLocation = startLocation?.toDomain(),
            endLocation = endLocation?.toDomain(),
            useApi = useApi,
            odometerStart = odometerStart ?: "",
            odometerEnd = odometerEnd ?: "",
            showWorkplace = showWorkplace,
            validationProblems = validationProblems.map { it.toDomain() },
            validationProblemsCount = validationProblemsCount ?: 0,
            mapIsVisible = mapIsVisible,
            mapMessage = mapMessage?.toDomain()
        )

    // One speed sample on the route, with its points and the time it was taken.
    data class ApiLocationsWithSpeed(
        @SerializedName("locations") val locations: List<List<Double>> = listOf(),
        @SerializedName("speed") val speed: Double? = 0.0,
        @SerializedName("datetime") val datetime: String? = ""
    ) {
        // locations is passed on unchanged, so the size and order of each inner list of numbers
        // are neither checked nor altered.
        fun toDomain(): VehicleMapTripDetail.LocationsWithSpeed =
            VehicleMapTripDetail.LocationsWithSpeed(
                locations = locations,
                speed = speed ?: 0.0,
                datetime = datetime ?: ""
            )
    }

    // Driver data as sent with the trip, including a photo path that may be relative.
    data class Driver(
        @SerializedName("id") val id: String? = "",
        @SerializedName("full_name") val fullName: String? = "",
        @SerializedName("person_photo") val personPhoto: String? = "",
        @SerializedName("first_name") val firstName: String? = "",
        @SerializedName("last_name") val lastName: String? = ""
    ) {
        /**
         * Needs serverUrl only for personPhoto. Every other field just has its null replaced by
         * "".
         */
        fun toDomain(serverUrl: String): VehicleMapTripDetail.Driver =
            VehicleMapTripDetail.Driver(
                id = id ?: "",
                fullName = fullName ?: "",
                // Relative photo paths are resolved against the server URL
                personPhoto = if (personPhoto.isNullOrBlank() || personPhoto.startsWith("http")) {
                    // A null photo becomes "", and a blank or http/https value is kept exactly as
                    // sent. A blank string is not trimmed.
                    personPhoto ?: ""
                } else {
                    // The two strings are joined with nothing added between them, so the
                    // separating slash must come from one of them. For example, serverUrl S and
                    // the path /media/p.jpg give S/media/p.jpg.
                    serverUrl + personPhoto
                },
                firstName = firstName ?: "",
                lastName = lastName ?: ""
            )
    }

    // Unlike the driver photo, vehiclePhoto is not resolved against the server URL.
    data class ApiVehicle(
        @SerializedName("id") val id: String? = "",
        @SerializedName("vehicle_model") val vehicleModel: String? = "",
        @SerializedName("vehicle_identifier") val vehicleIdentifier: String? = "",
        @SerializedName("licence_plate") val licencePlate: String? = "",
        @SerializedName("vehicle_photo") val vehiclePhoto: String? = ""
    ) {
        fun toDomain(): VehicleMapTripDetail.Vehicle =
            VehicleMapTripDetail.Vehicle(
                id = id ?: "",
                vehicleModel = vehicleModel ?: "",
                vehicleIdentifier = vehicleIdentifier ?: "",
                licencePlate = licencePlate ?: "",
                vehiclePhoto = vehiclePhoto ?: ""
            )
    }

    // workplaceLabel and horizontalAccuracy are typed Any, so Gson fills them with whatever the
    // JSON holds: a string, a Double for numbers, a map for objects, or null.
    data class Location(
        @SerializedName("datetime") val datetime: String? = "",
        @SerializedName("workplace_label") val workplaceLabel: Any? = Any(),
        @SerializedName("latitude") val latitude: Double? = 0.0,
        @SerializedName("longitude") val longitude: Double? = 0.0,
        @SerializedName("horizontal_accuracy") val horizontalAccuracy: Any? = Any(),
        @SerializedName("description") val description: String? = "",
        @SerializedName("label") val label: String? = "",
        @SerializedName("is_actual") val isActual: Boolean = false
    ) {
        /**
         * Only the strings fall back to "". Latitude, longitude and the two Any fields pass
         * through unchanged and may be null.
         */
        fun toDomain(): VehicleMapTripDetail.Location =
            VehicleMapTripDetail.Location(
                datetime = datetime ?: "",
                workplaceLabel = workplaceLabel,
                latitude = latitude,
                longitude = longitude,
                horizontalAccuracy = horizontalAccuracy,
                description = description ?: "",
                label = label ?: "",
                isActual = isActual
            )
    }

    // With Gson, a severity string that matches no ValidationProblemSeverity constant becomes
    // null, not the NO_PROBLEM default.
    data class ValidationProblem(
        @SerializedName("id") val id: String = "",
        @SerializedName("severity") val severity: ValidationProblemSeverity? = ValidationProblemSeverity.NO_PROBLEM,
        @SerializedName("message") val message: String = ""
    ) {
        /**
         * Copies all three fields as they are, so a null severity reaches the domain model.
         */
        fun toDomain(): VehicleMapTripDetail.ValidationProblem =
            VehicleMapTripDetail.ValidationProblem(
                id = id,
                severity = severity,
                message = message
            )
    }

    // Message shown with the map. Its type is a MapMessageType, and both fields may be null.
    data class MapMessage(
        @SerializedName("type") val type: MapMessageType? = null,
        @SerializedName("message") val message: String? = ""
    ) {
        /**
         * Both type and message are passed on without any fallback, so nulls from the JSON are
         * kept.
         */
        fun toDomain(): VehicleMapTripDetail.MapMessage =
            VehicleMapTripDetail.MapMessage(
                type = type,
                message = message
            )
    }
}
