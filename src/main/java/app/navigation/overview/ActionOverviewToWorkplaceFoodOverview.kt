/*
 * Describes navigation from the overview screen to a workplace food overview. It carries a
 * workplace id with a fixed default and an optional restaurant name and place. getArguments stores
 * all three as strings, nulls included. Equality and hashing cover the same values in the same
 * order.
 */
package app.navigation.overview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

class ActionOverviewToWorkplaceFoodOverview(
    val workplaceId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
    val restaurantName: String? = null,
    val restaurantPlace: String? = null,
) : NavDirections {
    override fun getActionId(): Int = R.id.actionOverviewFragmentToWorkplaceFoodOverviewFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("workplaceId", this.workplaceId)
        result.putString("restaurantName", this.restaurantName)
        result.putString("restaurantPlace", this.restaurantPlace)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionOverviewToWorkplaceFoodOverview) return false

        if (this.workplaceId != other.workplaceId) return false
        if (this.restaurantName != other.restaurantName) return false
        if (this.restaurantPlace != other.restaurantPlace) return false
        return true
    }

    override fun hashCode(): Int {
        // workplaceId is non-null, so it seeds the hash. For example, with no restaurant data the
        // result is 961 times workplaceId.hashCode().
        var result = workplaceId.hashCode()
        result = 31 * result + (restaurantName?.hashCode() ?: 0)
        result = 31 * result + (restaurantPlace?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionOverviewFragmentToWorkplaceFoodOverviewFragment(workplaceId=${workplaceId}, restaurantName=${restaurantName}, restaurantPlace=${restaurantPlace})"
    }
}
