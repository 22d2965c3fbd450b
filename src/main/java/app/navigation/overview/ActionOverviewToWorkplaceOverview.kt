/*
 * Describes navigation from the overview screen to a workplace overview bottom destination, with a
 * required workplace id and an optional array of workplace ids. The array is passed to
 * putStringArray as given, so a null array is stored as null.
 */
package app.navigation.overview

import android.os.Bundle
import androidx.navigation.NavDirections

class ActionOverviewToWorkplaceOverview(val workplaceId: String, val workplacesIdList:
Array<String>?) : NavDirections {
    /**
     * R is written fully qualified because this file does not import it.
     */
    override fun getActionId(): Int = com.lorsano.app.standalone.R.id.actionOverviewFragmentToWorkplaceOverviewBottomFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("workplaceId", this.workplaceId)
        result.putStringArray("workplacesIdList", this.workplacesIdList)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionOverviewToWorkplaceOverview) return false

        if (this.workplaceId != other.workplaceId) return false
        // the id list is compared by reference, not by content
        if (this.workplacesIdList != other.workplacesIdList) return false
        return true
    }

    override fun hashCode(): Int {
        var result = workplaceId.hashCode()
        // contentHashCode hashes the array's elements in order and returns 0 for a null array.
        result = 31 * result + workplacesIdList.contentHashCode()
        return result
    }

    override fun toString(): String {
        // Arrays.toString prints the elements, or "null" for a null array, instead of the array's
        // identity.
        return "ActionOverviewFragmentToWorkplaceOverviewBottomFragment(workplaceId=${workplaceId}, workplacesIdList=${java.util.Arrays.toString(workplacesIdList)})"
    }
}
