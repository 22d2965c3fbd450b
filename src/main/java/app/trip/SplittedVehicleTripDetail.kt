/*
 * Describes one part of a split trip: its number, optional times, distance and odometer values,
 * and locations as nested lists of Double values.
 */
package app.trip

data class SplittedVehicleTripDetail(
    val tripNumber: Long,
    val datetimeStart: String?,
    val datetimeEnd: String?,
    val userDistance: String?,
    val odometerStart: String?,
    val odometerEnd: String?,
    val locations: List<List<Double>>
)
