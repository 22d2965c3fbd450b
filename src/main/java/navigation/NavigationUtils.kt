/*
 * Resolves a NavController from a fragment or an activity view, and turns a workplace bookmark
 * title into a destination in the navigation graph. openWorkplaceBookmark compares the title with
 * each WorkplaceDetailScreenType value, builds one argument bundle and navigates through the
 * fragment's controller.
 */
package navigation

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R

/** Nav controller look-ups and the jump between the sections of one workplace. */
object NavigationUtils {

    /**
     * Walks up from the fragment to the NavHostFragment that hosts it; throws
     * IllegalStateException when the fragment is not inside one.
     */
    fun findFragmentNavController(fragment: Fragment): NavController =
        NavHostFragment.findNavController(fragment)

    /**
     * viewId must be a view in the activity's layout that is or contains the nav host, otherwise
     * the look-up throws.
     */
    fun findActivityNavController(activity: Activity, viewId: Int): NavController =
        Navigation.findNavController(activity, viewId)

    /**
     * Opens the section of the workplace whose bookmark tab is [title]; an unknown tab opens nothing.
     * [count] is the bookmark's badge, handed to the events section as its top-event count.
     */
    fun openWorkplaceBookmark(fragment: Fragment, workplaceId: String, items: List<Any>, title: String, count: String?) {
        // The title must equal a value exactly, including case, and the first matching branch
        // wins. For example the events title opens WorkplaceEventsFragment, while any other string
        // returns before a bundle is built, so nothing happens.
        val destination = when (title) {
            WorkplaceDetailScreenType.OVERVIEW.value -> R.id.WorkplaceOverviewFragment
            WorkplaceDetailScreenType.EVENTS.value -> R.id.WorkplaceEventsFragment
            WorkplaceDetailScreenType.SUBSCRIPTIONS.value -> R.id.WorkplaceSubscriptionsFragment
            WorkplaceDetailScreenType.CAMERAS.value -> R.id.CamerasFragment
            WorkplaceDetailScreenType.RECORDS.value -> R.id.RecordsFragment
            WorkplaceDetailScreenType.PERSONS.value -> R.id.WorkplacePersonsFragment
            WorkplaceDetailScreenType.LICENSE_PLATE_PERMITS.value -> R.id.LicensePlatePermitsFragment
            WorkplaceDetailScreenType.PHONE_PERMITS.value -> R.id.MitaTixFragment
            WorkplaceDetailScreenType.VEHICLES.value -> R.id.WorkplaceVehiclesFragment
            WorkplaceDetailScreenType.OHS.value -> R.id.VelteRiaFragment
            WorkplaceDetailScreenType.WEATHER.value -> R.id.WorkplaceWeatherFragment
            WorkplaceDetailScreenType.TOOLS.value -> R.id.WorkplaceToolsFragment
            WorkplaceDetailScreenType.LOCKS_OVERVIEW.value -> R.id.LocksOverviewFragment
            WorkplaceDetailScreenType.BARRIERS.value -> R.id.WorkplaceBarriersFragment
            WorkplaceDetailScreenType.DOCUMENTS.value -> R.id.WorkplaceDocumentsFragment
            WorkplaceDetailScreenType.FOOD.value -> R.id.FoodOverviewFragment
            WorkplaceDetailScreenType.DIARY.value -> R.id.DiaryFragment
            WorkplaceDetailScreenType.SECURITY_TOURS.value -> R.id.FensaTixFragment
            WorkplaceDetailScreenType.UNIT_RECORDS.value -> R.id.WorkplaceJallaTroFragment
            WorkplaceDetailScreenType.DELIVERY.value -> R.id.WorkplaceDeliveryFragment
            else -> return
        }
        // The records screen names the workplace unitId.
        val args = bundleOf("workplaceId" to workplaceId, "unitId" to workplaceId)
        // Only the events destination gets the badge; a null count is stored under the key as a
        // null string.
        if (title == WorkplaceDetailScreenType.EVENTS.value) {
            args.putString("localTopEventCount", count)
        }
        // Navigates from the current destination, so the destination id must be reachable from it
        // in the graph, or the controller throws.
        findFragmentNavController(fragment).navigate(destination, args)
    }
}
