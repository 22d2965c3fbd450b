/*
 * Wraps one optional workplace value, defaulting to an empty string.
 */
package app.trip

data class VehicleTripInitialWorkplace(
    val value: String? = ""
)
