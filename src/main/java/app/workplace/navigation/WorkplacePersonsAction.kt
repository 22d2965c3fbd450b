/*
 * Navigation directions that put one workplace id, defaulting to a fixed literal when omitted,
 * into the Bundle under workplaceId for the persons action.
 */
package app.workplace.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class WorkplacePersonsAction(
  val workplaceId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27"
) : NavDirections {
  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("workplaceId", this.workplaceId)
    return result
  }

  override fun getActionId(): Int = R.id.action_workplace_overview_fragment_to_workplace_persons_fragment

  override fun toString(): String =
      "ActionWorkplaceOverviewFragmentToWorkplacePersonsFragment(workplaceId=" + workplaceId + ")"
}
