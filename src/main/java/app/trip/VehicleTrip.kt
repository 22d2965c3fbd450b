/*
 * Trip row model holding preformatted display strings, an optional driver and vehicle, and two
 * mutable flags; its id is also handed to IdWrapper.
 */
package app.trip

import identifiers.IdWrapper

data class VehicleTrip(
    override val id: String,
    val datetimeStartPretty: String,
    val datetimeEndPretty: String,
    val duration: String,
    val distance: Double,
    val distancePretty: String,
    val statusLabel: String,
    val maxSpeed: String,
    val avgSpeed: String,
    val driver: Driver?,
    val vehicle: Vehicle?,
    val type: Any?,
    val workplace: String,
    val formattedDatetimeInfo: String,
    val typeLabel: String,
    var isInEditableMode: Boolean = false,
    var isSelected: Boolean = false,
) : IdWrapper(id) {

    data class Driver(
        val id: String,
        val fullName: String,
        val personPhoto: String,
        val firstName: String,
        val lastName: String,
    )

    data class Vehicle(
        val id: String,
        val vehicleModel: String?,
        val vehicleIdentifier: String?,
        val licencePlate: String?,
        val vehiclePhoto: Any?,
    )

}
