/*
 * Describes a move to the workplace overview screen with a workplace id and an isStartDestination
 * flag, which is false unless given. The two values go into the Bundle as a string and a boolean,
 * and equality and hash cover both.
 */
package app.profile.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

class WorkplaceOverviewNavAction(
    val workplaceId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
    val isStartDestination: Boolean = false
) : NavDirections {
    override fun getActionId(): Int = R.id.actionProfileOverviewFragmentToWorkplaceOverviewFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("workplaceId", this.workplaceId)
            result.putBoolean("isStartDestination", this.isStartDestination)
            return result
        }

    override fun toString(): String {
        return "ActionProfileOverviewFragmentToWorkplaceOverviewFragment(" +
                "workplaceId=$workplaceId, isStartDestination=$isStartDestination)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is WorkplaceOverviewNavAction) return false
        if (workplaceId != other.workplaceId) return false
        if (isStartDestination != other.isStartDestination) return false
        return true
    }

    override fun hashCode(): Int {
        var result = workplaceId.hashCode()
        // The flag maps to 1 or 0, so actions that differ only in the flag hash one apart: 31 * h
        // + 1 versus 31 * h.
        result = 31 * result + (if (isStartDestination) 1 else 0)
        return result
    }
}
