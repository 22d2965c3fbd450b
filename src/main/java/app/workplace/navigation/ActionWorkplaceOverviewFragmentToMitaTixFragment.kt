/*
 * Navigation action that passes one workplace identifier, with a fixed default, and uses the
 * action id of the phone permits destination.
 */
package app.workplace.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionWorkplaceOverviewFragmentToMitaTixFragment(
        val workplaceId: String = "8dd1bfbd-5504-4c26-bb8b-b940f0995a3b"
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("workplaceId", this.workplaceId)
        return result
    }

    override fun getActionId(): Int = R.id.action_workplace_overview_fragment_to_phone_permits_fragment
}
