/*
 * Builds the arguments for the action from the central map to the workplace overview. These are a
 * workplace id, which falls back to a fixed default string, and a flag that defaults to false,
 * both stored under keys equal to their names.
 */
package app.navigation.centralmap

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class CentralMapToWorkplaceOverviewAction(
        val workplaceId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
        val isStartDestination: Boolean = false
) : NavDirections {
    override fun getActionId(): Int = R.id.actionCentralMapFragmentToWorkplaceOverviewFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("workplaceId", this.workplaceId)
        result.putBoolean("isStartDestination", this.isStartDestination)
        return result
    }

    override fun toString(): String {
        return "ActionCentralMapFragmentToWorkplaceOverviewFragment(workplaceId=$workplaceId, " +
                "isStartDestination=$isStartDestination)"
    }
}
