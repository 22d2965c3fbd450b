package app.trip

import com.google.gson.annotations.SerializedName

/**
 * Request Body for the Edit Vehicle Trip
 */
data class ApiVehicleTripEditBody(
    @SerializedName("id")
    private val id: String? = null,
    @SerializedName("datetime_start")
    private val datetimeStart: String? = null,
    @SerializedName("datetime_end")
    private val datetimeEnd: String? = null,
    @SerializedName("ignore_overlapping_validation")
    private val ignoreOverlappingValidation: Boolean = false,
    @SerializedName("manual_start")
    private val manualStart: ManualStartEndData? = null,
    @SerializedName("manual_end")
    private val manualEnd: ManualStartEndData? = null,
    @SerializedName("construction")
    private val construction: String? = null,
    @SerializedName("driver")
    private val driver: String? = null,
    @SerializedName("vehicle")
    private val vehicle: String? = null,
    @SerializedName("type")
    private val type: String? = null,
    @SerializedName("origin")
    private val origin: String? = null,
    @SerializedName("distance")
    private val distance: String? = null,
    @SerializedName("user_distance")
    private val userDistance: String? = null,
    @SerializedName("openroute_distance")
    private val openrouteDistance: String? = null,
    @SerializedName("odometer_start")
    private val odometerStart: String? = null,
    @SerializedName("odometer_end")
    private val odometerEnd: String? = null,
    @SerializedName("previous_trip_odometer_end")
    private val previousTripOdometerEnd: String? = null,
    @SerializedName("approved_info")
    private val approvedInfo: ApprovedInfo? = null,
    @SerializedName("show_approve")
    private val showApprove: Boolean = false,
    @SerializedName("can_be_approved")
    private val canBeApproved: Boolean = false,
    @SerializedName("operating_hours_start")
    private val operatingHoursStart: String? = null,
    @SerializedName("operating_hours_end")
    private val operatingHoursEnd: String? = null,
    @SerializedName("operating_hours")
    private val operatingHours: String? = null,
    @SerializedName("previous_trip_operating_hours_end")
    private val previousTripOperatingHoursEnd: String? = null,
    @SerializedName("operating_hours_evidence")
    private val operatingHoursEvidence: Boolean = false,
    @SerializedName("start_location_description")
    private val startLocationDescription: String? = null,
    @SerializedName("end_location_description")
    private val endLocationDescription: String? = null,
    @SerializedName("datetime_start_disabled")
    private val datetimeStartDisabled: Boolean? = null,
    @SerializedName("datetime_end_disabled")
    private val datetimeEndDisabled: Boolean? = null,
    @SerializedName("is_approved")
    private val isApproved: Boolean = false
) {
    // Describes a manually entered trip start or end point. Every property is nullable, so a JSON
    // object with any subset of these keys maps cleanly. Coordinates are Doubles, while
    // `horizontal_accuracy` is kept as a String.
    data class ManualStartEndData(
        @SerializedName("datetime")
        private val datetime: String? = null,
        @SerializedName("workplace_label")
        private val workplaceLabel: String? = null,
        @SerializedName("latitude")
        private val latitude: Double? = null,
        @SerializedName("longitude")
        private val longitude: Double? = null,
        @SerializedName("horizontal_accuracy")
        private val horizontalAccuracy: String? = null,
        @SerializedName("description")
        private val description: String? = null,
        @SerializedName("label")
        private val label: String? = null,
        @SerializedName("is_actual")
        private val isActual: Boolean? = null,
    ) {
        /**
         * Copies each property one-to-one with no defaulting, so a null coming from JSON stays
         * null in the domain object.
         */
        fun toDomain() = VehicleTripEditData.ManualStartEndData(
            datetime = datetime,
            workplaceLabel = workplaceLabel,
            latitude = latitude,
            longitude = longitude,
            horizontalAccuracy = horizontalAccuracy,
            description = description,
            label = label,
            isActual = isActual,
        )
    }

    // Unlike the outer fields, these properties are non-null vars with empty-string and false
    // defaults. The `is_approved` key here is separate from the top-level `is_approved`, and both
    // values travel to the domain model independently.
    data class ApprovedInfo(
        @SerializedName("person_approved")
        var personApproved: String = "",
        @SerializedName("datetime_approved")
        var datetimeApproved: String = "",
        @SerializedName("is_approved")
        var isApproved: Boolean = false
    ) {
        /**
         * Passes the three approval values through unchanged.
         */
        fun toDomain() = VehicleTripEditData.ApprovedInfo(
            personApproved = personApproved,
            datetimeApproved = datetimeApproved,
            isApproved = isApproved,
        )
    }

    fun toDomain() = VehicleTripEditData(
        id = id ?: "",
        datetimeStart = datetimeStart,
        datetimeEnd = datetimeEnd,
        ignoreOverlappingValidation = ignoreOverlappingValidation,
        manualStart = manualStart?.toDomain(),
        manualEnd = manualEnd?.toDomain(),
        construction = construction ?: "",
        driverId = driver ?: "",
        vehicleId = vehicle ?: "",
        type = type ?: "",
        origin = origin ?: "",
        distance = distance ?: "",
        userDistance = userDistance,
        openrouteDistance = openrouteDistance,
        odometerStart = odometerStart,
        odometerEnd = odometerEnd,
        previousTripOdometerEnd = previousTripOdometerEnd,
        approvedInfo = approvedInfo?.toDomain(),
        showApprove = showApprove,
        canBeApproved = canBeApproved,
        operatingHoursStart = operatingHoursStart ?: "",
        operatingHoursEnd = operatingHoursEnd ?: "",
        operatingHours = operatingHours,
        previousTripOperatingHoursEnd = previousTripOperatingHoursEnd ?: "",
        operatingHoursEvidence = operatingHoursEvidence,
        startLocationDescription = startLocationDescription ?: "",
        endLocationDescription = endLocationDescription ?: "",
        datetimeStartDisabled = datetimeStartDisabled ?: false,
        datetimeEndDisabled = datetimeEndDisabled ?: false,
        isApproved = isApproved,
    )
}
