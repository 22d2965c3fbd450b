/*
 * Pairs a latest vehicle trip with an assigned vehicle. Either one may be null.
 */
package app.trip

import app.person.api.PersonAssignedVehicle

data class PersonBridaZaData(
    val latestTrip: VehicleLatestTrip? = null,
    val assignedVehicle: PersonAssignedVehicle? = null
)
