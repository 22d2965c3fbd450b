/*
 * Holds one workplace vehicle's record, with mostly nullable fields, its current driver as a
 * WorkplaceVehicleDriver and its latest trip; the id is passed up to IdentifiedItem. The one
 * method maps the portrait icon name to a placeholder drawable resource id.
 */
package app.workplace.vehicles2

import app.vehicle.LatestTrip
import com.lorsano.app.standalone.R

/**
 * Vehicle of a workplace.
 * */
data class WorkplaceVehicle(
    override val id: String,
    val typeVehicle: String?,
    val licencePlate: String?,
    val trailerLicencePlate: String?,
    val partner: String?,
    val issueTag: Boolean,
    val tagId: String?,
    val typeFuel: String?,
    val requireTachometerState: Boolean,
    val customer: String?,
    val vehicleModel: String?,
    val company: String?,
    val portraitIcon: String?,
    val actualDriver: WorkplaceVehicleDriver?,
    val latestArrival: String?,
    val vehiclePhoto: String?,
    val vehicleIdentifier: String?,
    val latestFuelData: Float?,
    val distance: String?,
    val hasRightForDetail: Boolean,
    val latestTrip: LatestTrip?
) : IdentifiedItem(id) {

    /** Placeholder drawable picked by the portrait icon name. */
    fun getNoPictureResId(): Int {
        // Only exact string matches count; a null or unrecognised name such as "icon-truck" falls
        // through to the generic car placeholder.
        return when (portraitIcon) {
            "icon-hammer" -> R.drawable.hammer_no_picture
            "icon-pick-up-truck" -> R.drawable.transport_car_no_picture
            else -> R.drawable.car_no_picture
        }
    }
}
