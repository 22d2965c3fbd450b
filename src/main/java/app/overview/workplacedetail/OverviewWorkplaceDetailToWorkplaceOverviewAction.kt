/*
 * Navigation action from the workplace detail sheet to the workplace overview screen. It carries a
 * workplace id and a flag, isStartDestination. Both go into the Bundle, with the flag stored as a
 * boolean rather than a string, and both take part in equality and hashing.
 */
package app.overview.workplacedetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class OverviewWorkplaceDetailToWorkplaceOverviewAction(
    val workplaceId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
    val isStartDestination: Boolean = false
) : NavDirections {
  override fun getActionId(): Int = R.id.action_overview_workplace_detail_bottom_fragment_to_workplace_overview_fragment

  @Suppress("CanBeVal", "DEPRECATION")
  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("workplaceId", this.workplaceId)
      // Stored with putBoolean, so it has to be read back as a boolean, not a string.
      result.putBoolean("isStartDestination", this.isStartDestination)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as OverviewWorkplaceDetailToWorkplaceOverviewAction

    if (workplaceId != other.workplaceId) return false
    if (isStartDestination != other.isStartDestination) return false

    return true
  }

  override fun hashCode(): Int {
    var result = workplaceId.hashCode()
    // true adds 1 and false adds 0, e.g. 31 * h + 1 for a start-destination action.
    result = 31 * result + (if (isStartDestination) 1 else 0)
    return result
  }

  override fun toString(): String = "ActionOverviewWorkplaceDetailBottomFragmentToWorkplaceOverviewFragment(workplaceId=${workplaceId}, isStartDestination=${isStartDestination})"
}
