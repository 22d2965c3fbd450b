/*
 * Navigation action to the license plate permits screen that hands over one workplace identifier,
 * with a fixed default when none is given.
 */
package app.workplace.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionWorkplaceOverviewFragmentToLicensePlatePermitsFragment(
        val workplaceId: String = "3243d63c-1393-48b5-92e3-aae0a9a314ed"
) : NavDirections {
    /**
     * The Bundle carries only the workplaceId key.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("workplaceId", this.workplaceId)
        return result
    }

    override fun getActionId(): Int = R.id.action_workplace_overview_fragment_to_license_plate_permits_fragment
}
