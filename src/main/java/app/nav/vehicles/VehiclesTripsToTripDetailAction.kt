/*
 * Describes navigation from the vehicles trips screen to the trip detail bottom sheet, passing a
 * vehicle id, a trip id and whether to show the map.
 */
package app.nav.vehicles

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

/**
 * Every parameter has a default, so a call with no arguments navigates with the fixed ids given
 * here and with the map shown.
 */
class VehiclesTripsToTripDetailAction(
    vehicleId: String = "5b72c2ff-368d-4bf6-9e93-47b173f41b6e",
    tripId: String = "25507da7-eb13-4cfc-9b02-09b16796d414",
    showMap: Boolean = true
) : NavDirections {

    val vehicleId: String = vehicleId
    val tripId: String = tripId
    val showMap: Boolean = showMap

    override fun getActionId(): Int = R.id.actionVehiclesTripsFragmentToTripDetailBottomFragment

    override fun getArguments(): Bundle = Bundle().apply {
            putString("vehicleId", this@VehiclesTripsToTripDetailAction.vehicleId)
            putString("tripId", this@VehiclesTripsToTripDetailAction.tripId)
            // The flag is stored as a boolean, not a string, so the destination must read it with
            // a boolean getter.
            putBoolean("showMap", this@VehiclesTripsToTripDetailAction.showMap)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehiclesTripsToTripDetailAction) return false

        if (vehicleId != other.vehicleId) return false
        if (tripId != other.tripId) return false
        if (showMap != other.showMap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = vehicleId.hashCode()
        result = 31 * result + tripId.hashCode()
        // The boolean adds 1 when true and 0 when false, so flipping showMap alone changes the
        // hash by exactly one.
        result = 31 * result + (if (showMap) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ActionVehiclesTripsFragmentToTripDetailBottomFragment(" +
                "vehicleId=$vehicleId, " +
                "tripId=$tripId, " +
                "showMap=$showMap)"
    }
}
