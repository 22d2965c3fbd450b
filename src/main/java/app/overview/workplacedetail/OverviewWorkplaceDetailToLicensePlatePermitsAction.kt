/*
 * Navigation action from the workplace detail sheet to the license-plate permits screen. It
 * carries one workplace id, put in the Bundle under "workplaceId". Equality, hashing and text
 * depend on that id alone, so two actions with the same id are equal.
 */
package app.overview.workplacedetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class OverviewWorkplaceDetailToLicensePlatePermitsAction(
    val workplaceId: String = "3243d63c-1393-48b5-92e3-aae0a9a314ed"
) : NavDirections {
  override fun getActionId(): Int = R.id.action_overview_workplace_detail_bottom_fragment_to_license_plate_permits_fragment

  @Suppress("CanBeVal", "DEPRECATION")
  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("workplaceId", this.workplaceId)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as OverviewWorkplaceDetailToLicensePlatePermitsAction

    if (workplaceId != other.workplaceId) return false

    return true
  }

  override fun hashCode(): Int {
    return workplaceId.hashCode()
  }

  /**
   * The text uses the action's long name, not the class name, e.g.
   * "ActionOverview...(workplaceId=x)".
   */
  override fun toString(): String = "ActionOverviewWorkplaceDetailBottomFragmentToLicensePlatePermitsFragment(workplaceId=${workplaceId})"
}
