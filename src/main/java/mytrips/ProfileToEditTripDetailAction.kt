/*
 * Carries the optional trip id, vehicle id and vehicle text for opening the trip edit sheet from
 * the trips profile.
 */
package mytrips

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ProfileToEditTripDetailAction(
    val tripId: String? = null,
    val vehicleId: String? = null,
    val vehicle: String? = null
) : NavDirections {

    override fun getActionId(): Int = R.id.action_profile_my_trips_fragment_to_edit_trip_detail_bottom_fragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // putString stores null too, so all three keys are always present in the bundle,
            // possibly with null values.
            result.putString("tripId", this.tripId)
            result.putString("vehicleId", this.vehicleId)
            result.putString("vehicle", this.vehicle)
            return result
        }

    override fun toString(): String =
        "ActionProfileMyTripsFragmentToEditTripDetailBottomFragment(tripId=" + tripId +
            ", vehicleId=" + vehicleId + ", vehicle=" + vehicle + ")"
}
