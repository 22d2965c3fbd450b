/*
 * Carries feedback for a trip edit: per-field lists of message strings, general errors and
 * warnings about overlapping trips.
 */
package app.trip

import app.identity3.ItemId

/**
 * Every list defaults to empty, so a field left out when constructing means no messages; only
 * overlappingTrips may also be null.
 */
data class VehicleTripEditResponse (
    val overlappingTrips: List<OverlappingTripWarning>? = listOf(),
    val nonFieldErrors: List<String> = listOf(),

    val datetimeStart: List<String> = listOf(),
    val datetimeEnd: List<String> = listOf(),

    val manualStart: List<String> = listOf(),
    val manualEnd: List<String> = listOf(),

    val construction: List<String> = listOf(),

    val driver: List<String> = listOf(),
    val vehicle: List<String> = listOf(),
    val type: List<String> = listOf(),

    val distance: List<String> = listOf(),
    val userDistance: List<String> = listOf(),
    val openrouteDistance: List<String> = listOf(),


    val odometerStart: List<String> = listOf(),
    val odometerEnd: List<String> = listOf(),

    val operatingHoursStart: List<String> = listOf(),
    val operatingHoursEnd: List<String> = listOf(),
    val operatingHours: List<String> = listOf()
) {
    /**
     * Passes id to ItemId's constructor and overrides its id property.
     */
    data class OverlappingTripWarning(
        override val id: String,
        val label: String,
        val msg: String
    ): ItemId(id)
}
