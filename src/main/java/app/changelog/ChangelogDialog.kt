/*
 * Navigates the app_nav_host_fragment in the given activity to ChangelogFragment;
 * findNavController throws if the activity has no such host.
 */
package app.changelog

import android.app.Activity
import androidx.activity.j_2
import androidx.navigation.Navigation
import com.lorsano.app.standalone.R

/** Shows the changelog (ChangelogFragment) in the app's navigation host. */
fun j_2.O0(activity: Activity) {
    Navigation.findNavController(activity, R.id.app_nav_host_fragment).navigate(R.id.ChangelogFragment)
}
