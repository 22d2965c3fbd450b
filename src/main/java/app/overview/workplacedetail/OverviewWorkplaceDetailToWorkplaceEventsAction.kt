/*
 * Navigation action from the workplace detail sheet to the workplace events screen. It carries
 * three optional strings: the workplace id, a local top-event count and an event id. Each defaults
 * to null and is written to the Bundle under its own key even when null. Equality compares all
 * three.
 */
package app.overview.workplacedetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class OverviewWorkplaceDetailToWorkplaceEventsAction(
    val workplaceId: String? = null,
    val localTopEventCount: String? = null,
    val eventId: String? = null
) : NavDirections {
  override fun getActionId(): Int = R.id.action_overview_workplace_detail_bottom_fragment_to_workplace_events_fragment

  @Suppress("CanBeVal", "DEPRECATION")
  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("workplaceId", this.workplaceId)
      result.putString("localTopEventCount", this.localTopEventCount)
      result.putString("eventId", this.eventId)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as OverviewWorkplaceDetailToWorkplaceEventsAction

    if (workplaceId != other.workplaceId) return false
    if (localTopEventCount != other.localTopEventCount) return false
    if (eventId != other.eventId) return false

    return true
  }

  override fun hashCode(): Int {
    // This is Kotlin's Any?.hashCode(), which gives 0 for null. An action with all fields null
    // therefore hashes to 31 * (31 * 0 + 0) + 0 = 0.
    var result = workplaceId.hashCode()
    result = 31 * result + (localTopEventCount?.hashCode() ?: 0)
    result = 31 * result + (eventId?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "ActionOverviewWorkplaceDetailBottomFragmentToWorkplaceEventsFragment(workplaceId=${workplaceId}, localTopEventCount=${localTopEventCount}, eventId=${eventId})"
}
