/*
 * Navigation action to the trip edit sheet. It passes three optional strings in a new Bundle.
 */
package app.jalteren

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionJalteRenFragmentToEditTripDetailBottomFragment(
    val tripId: String? = null,
    val vehicleId: String? = null,
    val vehicle: String? = null
) : NavDirections {
    override fun getActionId(): Int =
        R.id.actionJalteRenFragmentToEditTripDetailBottomFragment

    override fun getArguments(): Bundle {
        // Each key is always written, even when its value is null, so the destination sees the key
        // present with null rather than missing.
        val result = Bundle()
        result.putString("tripId", this.tripId)
        result.putString("vehicleId", this.vehicleId)
        result.putString("vehicle", this.vehicle)
        return result
    }
}
