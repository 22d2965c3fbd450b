/*
 * Navigation directions from the trip detail sheet to the vehicle edit sheet, carrying the trip
 * id, vehicle id and vehicle name as nullable strings.
 */
package tripdetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionTripDetailBottomFragmentToEditVehicleTripDetailBottomFragment(
    private val tripId: String? = null,
    private val vehicleId: String? = null,
    private val vehicle: String? = null
) : NavDirections {
    override fun getActionId(): Int {
        return R.id.actionTripDetailBottomFragmentToEditVehicleTripDetailBottomFragment
    }

    /**
     * All three keys are always written, even when null, so the receiving side finds each key
     * present with a possibly null value.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("tripId", this.tripId)
        result.putString("vehicleId", this.vehicleId)
        result.putString("vehicle", this.vehicle)
        return result
    }
}
