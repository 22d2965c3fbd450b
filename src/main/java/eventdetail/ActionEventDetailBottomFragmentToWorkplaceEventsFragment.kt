/*
 * Carries an optional workplace id, a top-event count and an event id from the event detail bottom
 * sheet to the workplace events screen. Each value is written into the Bundle as a string under
 * its property name, next to the action id the navigation controller follows.
 */
package eventdetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

public data class ActionEventDetailBottomFragmentToWorkplaceEventsFragment(
  public val workplaceId: String? = null,
  public val localTopEventCount: String? = null,
  public val eventId: String? = null,
) : NavDirections {
  public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("workplaceId", this.workplaceId)
      // The count is typed as a String and stored with putString, so a missing count arrives as
      // null rather than as zero.
      result.putString("localTopEventCount", this.localTopEventCount)
      result.putString("eventId", this.eventId)
      return result
    }

  public override fun getActionId(): Int = R.id.action_event_detail_bottom_fragment_to_workplace_events_fragment

  public override fun toString(): String = "ActionEventDetailBottomFragmentToWorkplaceEventsFragment(workplaceId=$workplaceId, localTopEventCount=$localTopEventCount, eventId=$eventId)"

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionEventDetailBottomFragmentToWorkplaceEventsFragment) return false
    if (this.workplaceId != other.workplaceId) return false
    if (this.localTopEventCount != other.localTopEventCount) return false
    if (this.eventId != other.eventId) return false
    return true
  }
}
