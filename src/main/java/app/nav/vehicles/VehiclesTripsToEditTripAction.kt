/*
 * Describes navigation from the vehicles trips screen to the bottom sheet for editing a trip. The
 * trip id, vehicle id and vehicle string are all optional and default to null.
 */
package app.nav.vehicles

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

class VehiclesTripsToEditTripAction(
    tripId: String ?= null,
    vehicleId: String ?= null,
    vehicle: String ?= null
) : NavDirections {

    val tripId: String? = tripId
    val vehicleId: String? = vehicleId
    val vehicle: String? = vehicle

    override fun getActionId(): Int = R.id.actionVehiclesTripsFragmentToEditVehicleTripDetailBottomFragment

    /**
     * Every key is written even when its value is null, so the destination finds all three keys,
     * with null entries for anything not given.
     */
    override fun getArguments(): Bundle = Bundle().apply {
            putString("tripId", this@VehiclesTripsToEditTripAction.tripId)
            putString("vehicleId", this@VehiclesTripsToEditTripAction.vehicleId)
            putString("vehicle", this@VehiclesTripsToEditTripAction.vehicle)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehiclesTripsToEditTripAction) return false

        if (tripId != other.tripId) return false
        if (vehicleId != other.vehicleId) return false
        if (vehicle != other.vehicle) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field counts as 0, so with all three null the hash is 0.
        var result = tripId?.hashCode() ?: 0
        result = 31 * result + (vehicleId?.hashCode() ?: 0)
        result = 31 * result + (vehicle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionVehiclesTripsFragmentToEditVehicleTripDetailBottomFragment(" +
                "tripId=$tripId, " +
                "vehicleId=$vehicleId, " +
                "vehicle=$vehicle)"
    }
}
