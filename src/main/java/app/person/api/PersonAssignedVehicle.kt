/*
 * Person-to-vehicle assignment held as plain strings, where only datetimeTo may be null.
 */
package app.person.api

data class PersonAssignedVehicle(
    val id: String,
    val vehicle: String,
    val vehicleName: String,
    val person: String,
    val datetimeFrom: String,
    val datetimeTo: String?
)
