/*
 * Holds a vehicle driver's id, names and optional photo reference.
 */
package app.workplace.vehicles2

data class WorkplaceVehicleDriver(
    val id: String,
    val firstName: String,
    val lastName: String,
    val fullName: String,
    val person_photo: String?
)
