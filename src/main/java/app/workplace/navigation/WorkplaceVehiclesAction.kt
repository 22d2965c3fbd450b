/*
 * Navigation directions for the vehicles action whose workplace id has no default, so each caller
 * must supply it; it travels in the Bundle under workplaceId.
 */
package app.workplace.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class WorkplaceVehiclesAction(
  val workplaceId: String
) : NavDirections {
  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("workplaceId", this.workplaceId)
    return result
  }

  override fun getActionId(): Int = R.id.action_workplace_overview_fragment_to_workplace_vehicles_fragment

  override fun toString(): String =
      "ActionWorkplaceOverviewFragmentToWorkplaceVehiclesFragment(workplaceId=" + workplaceId + ")"
}
