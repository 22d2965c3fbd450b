/*
 * Carries an optional trip id, vehicle id and vehicle string from the overview screen to the
 * new-trip bottom sheet as the arguments of one navigation action. Each field is written on every
 * call, including when it is null.
 */
package app.navigation.overview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionOverviewToAddNewTripBottom(
    val tripId: String? = null,
    val vehicleId: String? = null,
    val vehicle: String? = null,
) : NavDirections {
    override fun getActionId(): Int = R.id.actionOverviewFragmentToAddNewTripBottomFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("tripId", this.tripId)
            result.putString("vehicleId", this.vehicleId)
            result.putString("vehicle", this.vehicle)
            return result
        }

    override fun toString(): String =
        "ActionOverviewFragmentToAddNewTripBottomFragment(tripId=$tripId, vehicleId=$vehicleId, vehicle=$vehicle)"
}
