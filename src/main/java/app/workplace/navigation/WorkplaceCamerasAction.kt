/*
 * Navigation directions carrying a workplace id and an optional camera identifier as String Bundle
 * arguments for the cameras action; the workplace id has a fixed default.
 */
package app.workplace.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class WorkplaceCamerasAction(
  val workplaceId: String = "108222c8-7059-4e31-bcff-1ec4f4a82f6f",
  val cameraToScrollIdentifier: String? = null
) : NavDirections {
  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("workplaceId", this.workplaceId)
    // Stored even when null, so the key is always present in the Bundle.
    result.putString("cameraToScrollIdentifier", this.cameraToScrollIdentifier)
    return result
  }

  override fun getActionId(): Int = R.id.action_workplace_overview_fragment_to_workplace_cameras_fragment

  override fun toString(): String =
      "ActionWorkplaceOverviewFragmentToWorkplaceCamerasFragment(workplaceId=" + workplaceId + ", cameraToScrollIdentifier=" + cameraToScrollIdentifier + ")"
}
