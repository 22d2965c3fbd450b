/*
 * Navigation action from the workplace detail sheet to the workplace vehicles screen. It carries
 * one workplace id under "workplaceId", and equality and hashing use only that id.
 */
package app.overview.workplacedetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class OverviewWorkplaceDetailToWorkplaceVehiclesAction(
    val workplaceId: String
) : NavDirections {
  override fun getActionId(): Int = R.id.action_overview_workplace_detail_bottom_fragment_to_workplace_vehicles_fragment

  @Suppress("CanBeVal", "DEPRECATION")
  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("workplaceId", this.workplaceId)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as OverviewWorkplaceDetailToWorkplaceVehiclesAction

    if (workplaceId != other.workplaceId) return false

    return true
  }

  override fun hashCode(): Int {
    return workplaceId.hashCode()
  }

  /**
   * The text uses the action's long name rather than the class name.
   */
  override fun toString(): String = "ActionOverviewWorkplaceDetailBottomFragmentToWorkplaceVehiclesFragment(workplaceId=${workplaceId})"
}
