/*
 * Describes the navigation step from the vehicle map to the trip detail bottom fragment, carrying
 * a vehicle id, a trip id and whether to show the map. With no arguments it falls back to fixed id
 * strings and showMap true.
 */
package app.navigation.vehicle_map

import android.os.Bundle
import androidx.navigation.NavDirections
import app.util.HashHelper
import com.lorsano.app.standalone.R

class ActionVehicleMapFragmentToTripDetailBottomFragment(
    val vehicleId: String = "5b72c2ff-368d-4bf6-9e93-47b173f41b6e",
    val tripId: String = "25507da7-eb13-4cfc-9b02-09b16796d414",
    val showMap: Boolean = true,
) : NavDirections {
    override fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putString("vehicleId", this.vehicleId)
        bundle.putString("tripId", this.tripId)
        bundle.putBoolean("showMap", this.showMap)
        return bundle
    }

    override fun hashCode(): Int {
        // HashHelper.hashStringCombine combines the trip id with the vehicle id hash times 31,
        // then 1 is added when showMap is true.
        return HashHelper.hashStringCombine(
            this.tripId,
            this.vehicleId.hashCode() * 31,
            31
        ) + if (this.showMap) 1 else 0
    }

    override fun toString(): String {
        return HashHelper.appendWithSuffix(
            StringBuilder("ActionVehicleMapFragmentToTripDetailBottomFragment(vehicleId=").append(
                this.vehicleId
            ).append(", tripId=").append(this.tripId).append(", showMap="), this.showMap, ")"
        )
    }

    override fun getActionId(): Int {
        return R.id.actionVehicleMapFragmentToTripDetailBottomFragment
    }

    /**
     * Two instances are equal only when both ids and the showMap flag all match.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is ActionVehicleMapFragmentToTripDetailBottomFragment) {
            return false
        }
        if (this.vehicleId != o.vehicleId) {
            return false
        }
        return if (this.tripId != o.tripId) {
            false
        } else this.showMap == o.showMap
    }
}
