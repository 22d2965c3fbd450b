/*
 * Navigation action from the workplace overview to the events screen, passing three optional
 * string arguments through a Bundle under fixed keys.
 */
package app.workplace.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionWorkplaceOverviewFragmentToEventsFragment(
      val workplaceId: String? = null
    , val localTopEventCount: String? = null
    , val eventId: String? = null
) : NavDirections {
    /**
     * Null properties are still put into the Bundle, so each key is present with a null value
     * rather than missing.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("workplaceId", this.workplaceId)
        result.putString("localTopEventCount", this.localTopEventCount)
        result.putString("eventId", this.eventId)
        return result
    }

    override fun getActionId(): Int = R.id.action_workplace_overview_fragment_to_events_fragment
}
