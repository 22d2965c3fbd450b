/*
 * Carries three optional strings from the dashboard to the events screen as the arguments of one
 * navigation action. getArguments writes every key on every call, nulls included.
 */
package app.navigation.overview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionDashboardToEvents(
    val workplaceId: String? = null,
    val localTopEventCount: String? = null,
    val eventId: String? = null
    ) : NavDirections {
    override fun getActionId(): Int = R.id.actionDashboardFragmentToEventsFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("workplaceId", this.workplaceId)
            // The count travels as a String, not a number, so the receiving side gets exactly the
            // text the caller supplied, or null.
            result.putString("localTopEventCount", this.localTopEventCount)
            result.putString("eventId", this.eventId)
            return result
        }

    override fun toString(): String =
        "ActionDashboardFragmentToEventsFragment(workplaceId=$workplaceId, " +
            "localTopEventCount=$localTopEventCount, eventId=$eventId)"
}
