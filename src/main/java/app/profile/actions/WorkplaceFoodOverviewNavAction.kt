/*
 * Describes a move to the workplace food overview screen. It carries a workplace id with a fixed
 * default, plus an optional restaurant name and place. getArguments writes all three as strings,
 * and equals and hashCode cover the same three fields.
 */
package app.profile.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

class WorkplaceFoodOverviewNavAction(
    val workplaceId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
    val restaurantName: String? = null,
    val restaurantPlace: String? = null
) : NavDirections {
    override fun getActionId(): Int = R.id.actionProfileOverviewFragmentToWorkplaceFoodOverviewFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("workplaceId", this.workplaceId)
            // putString accepts null, so a missing name or place is still present as a key with a
            // null value rather than left out.
            result.putString("restaurantName", this.restaurantName)
            result.putString("restaurantPlace", this.restaurantPlace)
            return result
        }

    override fun toString(): String {
        return "ActionProfileOverviewFragmentToWorkplaceFoodOverviewFragment(" +
                "workplaceId=$workplaceId, restaurantName=$restaurantName, restaurantPlace=$restaurantPlace" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is WorkplaceFoodOverviewNavAction) return false
        if (workplaceId != other.workplaceId) return false
        if (restaurantName != other.restaurantName) return false
        if (restaurantPlace != other.restaurantPlace) return false
        return true
    }

    override fun hashCode(): Int {
        var result = workplaceId.hashCode()
        // Each nullable field adds 0 when it is null. For example, with both null the hash is 31 *
        // (31 * workplaceId.hashCode()), which is 961 times the id's hash.
        result = 31 * result + (restaurantName?.hashCode() ?: 0)
        result = 31 * result + (restaurantPlace?.hashCode() ?: 0)
        return result
    }
}
