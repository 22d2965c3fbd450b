/*
 * Carries a workplace id and an optional camera identifier from the event detail bottom sheet to
 * the workplace cameras screen, packed into a Bundle alongside the action id used for navigation.
 */
package eventdetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

public data class ActionEventDetailBottomFragmentToWorkplaceCamerasFragment(
  public val workplaceId: String = "108222c8-7059-4e31-bcff-1ec4f4a82f6f",
  public val cameraToScrollIdentifier: String? = null,
) : NavDirections {
  public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("workplaceId", this.workplaceId)
      // The value is stored even when null, so this key is always present in the Bundle.
      result.putString("cameraToScrollIdentifier", this.cameraToScrollIdentifier)
      return result
    }

  public override fun getActionId(): Int = R.id.action_event_detail_bottom_fragment_to_workplace_cameras_fragment

  public override fun toString(): String = "ActionEventDetailBottomFragmentToWorkplaceCamerasFragment(workplaceId=$workplaceId, cameraToScrollIdentifier=$cameraToScrollIdentifier)"

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionEventDetailBottomFragmentToWorkplaceCamerasFragment) return false
    if (this.workplaceId != other.workplaceId) return false
    if (this.cameraToScrollIdentifier != other.cameraToScrollIdentifier) return false
    return true
  }
}
