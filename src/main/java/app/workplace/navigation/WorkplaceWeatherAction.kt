/*
 * Navigation directions for the weather action that send one workplace id, with a fixed default
 * literal, in the Bundle under workplaceId.
 */
package app.workplace.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class WorkplaceWeatherAction(
  val workplaceId: String = "3243d63c-1393-48b5-92e3-aae0a9a314ed"
) : NavDirections {
  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("workplaceId", this.workplaceId)
    return result
  }

  override fun getActionId(): Int = R.id.actionWorkplaceOverviewFragmentToWorkplaceWeatherFragment

  override fun toString(): String =
      "ActionWorkplaceOverviewFragmentToWorkplaceWeatherFragment(workplaceId=" + workplaceId + ")"
}
