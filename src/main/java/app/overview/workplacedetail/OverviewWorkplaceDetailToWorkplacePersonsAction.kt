/*
 * Navigation action from the workplace detail sheet to the workplace persons screen. It carries
 * only a workplace id under "workplaceId", so two actions are equal exactly when their ids match.
 */
package app.overview.workplacedetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class OverviewWorkplaceDetailToWorkplacePersonsAction(
    val workplaceId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27"
) : NavDirections {
  override fun getActionId(): Int = R.id.action_overview_workplace_detail_bottom_fragment_to_workplace_persons_fragment

  @Suppress("CanBeVal", "DEPRECATION")
  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("workplaceId", this.workplaceId)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as OverviewWorkplaceDetailToWorkplacePersonsAction

    if (workplaceId != other.workplaceId) return false

    return true
  }

  override fun hashCode(): Int {
    return workplaceId.hashCode()
  }

  /**
   * The text uses the action's long name, e.g. "ActionOverview...(workplaceId=x)".
   */
  override fun toString(): String = "ActionOverviewWorkplaceDetailBottomFragmentToWorkplacePersonsFragment(workplaceId=${workplaceId})"
}
