/*
 * Describes navigation from the overview screen to a trip detail bottom destination, with a
 * vehicle id, a trip id and a flag for showing a map. Every value has a default, so the
 * no-argument constructor still produces a complete Bundle of two strings and a boolean.
 */
package app.navigation.overview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

/**
 * Both id strings fall back to fixed values when the caller gives none, and showMap defaults to
 * true.
 */
class ActionOverviewToTripDetail(
    val vehicleId: String = "5b72c2ff-368d-4bf6-9e93-47b173f41b6e",
    val tripId: String = "25507da7-eb13-4cfc-9b02-09b16796d414",
    val showMap: Boolean = true,
) : NavDirections {
    override fun getActionId(): Int = R.id.actionOverviewFragmentToTripDetailBottomFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("vehicleId", this.vehicleId)
        result.putString("tripId", this.tripId)
        result.putBoolean("showMap", this.showMap)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionOverviewToTripDetail) return false

        if (this.vehicleId != other.vehicleId) return false
        if (this.tripId != other.tripId) return false
        if (this.showMap != other.showMap) return false
        return true
    }

    override fun hashCode(): Int {
        var result = vehicleId.hashCode()
        result = 31 * result + tripId.hashCode()
        // showMap maps to 1 or 0. For example, false makes the result exactly 31 times the
        // previous value.
        result = 31 * result + (if (showMap) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ActionOverviewFragmentToTripDetailBottomFragment(vehicleId=${vehicleId}, tripId=${tripId}, showMap=${showMap})"
    }
}
