/*
 * Navigation directions to the next-trip sheet that put vehicleId, tripId and showMap into a
 * Bundle. Arguments the caller omits fall back to the fixed literals in the constructor, and
 * showMap defaults to true.
 */
package tripdetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionTripDetailBottomFragmentToNextTripBottomFragment(
    private val vehicleId: String = "5b72c2ff-368d-4bf6-9e93-47b173f41b6e",
    private val tripId: String = "25507da7-eb13-4cfc-9b02-09b16796d414",
    private val showMap: Boolean = true
) : NavDirections {
    override fun getActionId(): Int {
        return R.id.actionTripDetailBottomFragmentToNextTripBottomFragment
    }

    /**
     * Uses the same keys and defaults that VehicleTripDetailBottomFragmentArgs.fromBundle reads.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("vehicleId", this.vehicleId)
        result.putString("tripId", this.tripId)
        result.putBoolean("showMap", this.showMap)
        return result
    }
}
