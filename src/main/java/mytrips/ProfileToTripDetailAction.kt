/*
 * Carries a vehicle id, a trip id and a map flag for opening the trip detail sheet from the trips
 * profile.
 */
package mytrips

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ProfileToTripDetailAction(
    val vehicleId: String = "5b72c2ff-368d-4bf6-9e93-47b173f41b6e",
    val tripId: String = "25507da7-eb13-4cfc-9b02-09b16796d414",
    val showMap: Boolean = true
) : NavDirections {

    override fun getActionId(): Int = R.id.action_profile_my_trips_fragment_to_trip_detail_bottom_fragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("vehicleId", this.vehicleId)
            result.putString("tripId", this.tripId)
            result.putBoolean("showMap", this.showMap)
            return result
        }

    override fun toString(): String =
        "ActionProfileMyTripsFragmentToTripDetailBottomFragment(vehicleId=" + vehicleId +
            ", tripId=" + tripId + ", showMap=" + showMap + ")"
}
