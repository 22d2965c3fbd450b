/*
 * Carries several trip ids and an optional vehicle id for editing many trips at once from the
 * trips profile.
 */
package mytrips

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import java.util.Arrays

data class ProfileToMultipleEditTripsAction(
    val vehicleId: String?,
    val tripIds: Array<String>
) : NavDirections {

    override fun getActionId(): Int = R.id.action_profile_my_trips_fragment_to_multiple_edit_trips_bottom_fragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putStringArray("tripIds", this.tripIds)
            result.putString("vehicleId", this.vehicleId)
            return result
        }

    /**
     * Hashes the array's contents, not its identity; for tripIds ["a"] and a null vehicleId the
     * result is (31 + 97) * 31 + 0 = 3968.
     */
    override fun hashCode(): Int = Arrays.hashCode(tripIds) * 31 + (vehicleId?.hashCode() ?: 0)

    override fun toString(): String =
        "ActionProfileMyTripsFragmentToMultipleEditTripsBottomFragment(tripIds=" + Arrays.toString(tripIds) +
            ", vehicleId=" + vehicleId + ")"
}
