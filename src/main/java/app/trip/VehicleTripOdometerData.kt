/*
 * Carries an odometer reading, a value and operating hours as optional strings, each defaulting to
 * empty.
 */
package app.trip

data class VehicleTripOdometerData(
    val odometer: String? = "",
    val value: String? = "",
    val operatingHours: String? = ""
)
