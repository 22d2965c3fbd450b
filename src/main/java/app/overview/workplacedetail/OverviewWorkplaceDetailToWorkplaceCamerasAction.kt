/*
 * Navigation action from the workplace detail sheet to the workplace cameras screen. It carries a
 * workplace id and an optional identifier of a camera to scroll to. Equality and hashing cover
 * both fields, so actions that differ only in the camera identifier are not equal.
 */
package app.overview.workplacedetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class OverviewWorkplaceDetailToWorkplaceCamerasAction(
    val workplaceId: String = "108222c8-7059-4e31-bcff-1ec4f4a82f6f",
    val cameraToScrollIdentifier: String? = null
) : NavDirections {
  override fun getActionId(): Int = R.id.action_overview_workplace_detail_bottom_fragment_to_workplace_cameras_fragment

  @Suppress("CanBeVal", "DEPRECATION")
  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("workplaceId", this.workplaceId)
      // putString with a null value still stores the key, holding null, rather than leaving the
      // key out.
      result.putString("cameraToScrollIdentifier", this.cameraToScrollIdentifier)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as OverviewWorkplaceDetailToWorkplaceCamerasAction

    if (workplaceId != other.workplaceId) return false
    if (cameraToScrollIdentifier != other.cameraToScrollIdentifier) return false

    return true
  }

  override fun hashCode(): Int {
    var result = workplaceId.hashCode()
    // A null identifier adds 0; e.g. with id hash h the result is 31 * h.
    result = 31 * result + (cameraToScrollIdentifier?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "ActionOverviewWorkplaceDetailBottomFragmentToWorkplaceCamerasFragment(workplaceId=${workplaceId}, cameraToScrollIdentifier=${cameraToScrollIdentifier})"
}
