/*
 * Navigation action to the trip detail sheet. The vehicle and trip ids default to fixed strings,
 * and the map is shown unless showMap is false.
 */
package app.jalteren

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionJalteRenFragmentToTripDetailBottomFragment(
    val vehicleId: String = "5b72c2ff-368d-4bf6-9e93-47b173f41b6e",
    val tripId: String = "25507da7-eb13-4cfc-9b02-09b16796d414",
    val showMap: Boolean = true
) : NavDirections {
    override fun getActionId(): Int = R.id.actionJalteRenFragmentToTripDetailBottomFragment

    override fun getArguments(): Bundle {
        // All three keys are always written because none of the fields can be null.
        val result = Bundle()
        result.putString("vehicleId", this.vehicleId)
        result.putString("tripId", this.tripId)
        result.putBoolean("showMap", this.showMap)
        return result
    }
}
