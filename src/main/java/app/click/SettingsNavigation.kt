/*
 * Follows the settings-to-workplace-overview action in app_nav_host_fragment; navigate throws
 * unless that action is reachable from the current destination.
 */
package app.click

import android.app.Activity
import androidx.activity.j_2
import androidx.navigation.Navigation
import com.lorsano.app.standalone.R

/** Opens the workplace overview settings from the settings screen. */
fun j_2.g1(activity: Activity) {
    Navigation.findNavController(activity, R.id.app_nav_host_fragment)
        .navigate(R.id.actionSettingsFragmentToSettingsWorkplaceOverviewFragment)
}
