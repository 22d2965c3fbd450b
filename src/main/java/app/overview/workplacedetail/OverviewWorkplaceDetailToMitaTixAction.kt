/*
 * Navigation action from the workplace detail sheet that carries one workplace id under the Bundle
 * key "workplaceId". Equality and hashing use only that id.
 */
package app.overview.workplacedetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class OverviewWorkplaceDetailToMitaTixAction(
    val workplaceId: String = "8dd1bfbd-5504-4c26-bb8b-b940f0995a3b"
) : NavDirections {
  /**
   * Despite the class name, this action id leads to the phone permits fragment destination.
   */
  override fun getActionId(): Int = R.id.action_overview_workplace_detail_bottom_fragment_to_phone_permits_fragment

  @Suppress("CanBeVal", "DEPRECATION")
  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("workplaceId", this.workplaceId)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as OverviewWorkplaceDetailToMitaTixAction

    if (workplaceId != other.workplaceId) return false

    return true
  }

  override fun hashCode(): Int {
    return workplaceId.hashCode()
  }

  /**
   * The text names the MitaTix fragment, while the action id above targets phone permits.
   */
  override fun toString(): String = "ActionOverviewWorkplaceDetailBottomFragmentToMitaTixFragment(workplaceId=${workplaceId})"
}
