/*
 * Holds one vehicle trip's editable values, keeping times, readings and distances as strings, with
 * nested types for manual start or end points and approval details.
 */
package app.trip

/**
 * The isApproved field here is separate; nothing in this class links it to
 * approvedInfo.isApproved.
 */
data class VehicleTripEditData(
    val id: String,
    val datetimeStart: String?,
    val datetimeEnd: String?,
    val ignoreOverlappingValidation: Boolean,
    val manualStart: ManualStartEndData?,
    val manualEnd: ManualStartEndData?,
    val construction: String,
    val driverId: String,
    val vehicleId: String,
    val type: String,
    val origin: String,
    val distance: String,
    val userDistance: String?,
    val openrouteDistance: String?,
    val odometerStart: String?,
    val odometerEnd: String?,
    val previousTripOdometerEnd: String?,
    val approvedInfo: ApprovedInfo?,
    val showApprove: Boolean,
    val canBeApproved: Boolean,
    val operatingHoursStart: String,
    val operatingHoursEnd: String,
    val operatingHours: String?,
    val previousTripOperatingHoursEnd: String,
    val operatingHoursEvidence: Boolean,
    val startLocationDescription: String,
    val endLocationDescription: String,
    val datetimeStartDisabled: Boolean,
    val datetimeEndDisabled: Boolean,
    val isApproved: Boolean
) {

    /**
     * Every field is nullable; defaults are empty strings, 0.0 coordinates and a null isActual, so
     * an unset location reads as 0.0, 0.0.
     */
    data class ManualStartEndData(
        val datetime: String? = "",
        val workplaceLabel: String? = "",
        val latitude: Double? = 0.0,
        val longitude: Double? = 0.0,
        val horizontalAccuracy: String? = "",
        val description: String? = "",
        val label: String? = "",
        val isActual: Boolean? = null
    )

    /**
     * Defaults to not approved, with an empty approver and time.
     */
    data class ApprovedInfo(
        val personApproved: String? = "",
        val datetimeApproved: String? = "",
        val isApproved: Boolean = false
    )
}
