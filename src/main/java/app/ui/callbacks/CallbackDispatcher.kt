package app.ui.callbacks

// OUT: import android.database.sqlite.SQLiteDatabase (its apply case is set out)
// OUT: import android.widget.EditText (case 2 is set out)
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
// OUT: import audio.Seeker (exists nowhere: an exoplayer FLAC seeker lambda, which the library runs itself)
// OUT: import bindings.SearchBarBinding (exists nowhere)
import com.lorsano.app.standalone.R
// OUT: import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard (its case's SchedulingInitializer exists nowhere)
// OUT: import com.google.android.exoplayer2.extractor.FlacStreamMetadata
// OUT: import com.google.android.exoplayer2.util.Util
import com.lorsano.app.ui.app.AppActivity
// OUT: import com.lorsano.app.ui.app.person.person_records_duties.PersonJallaTroFragment (case 1 is set out)
// OUT: import com.lorsano.app.ui.app.person.tools.MelmeLorFragment (case 2 is set out)
import com.lorsano.app.ui.app.profile.food_overview.ProfileFoodOverviewInitTab
// OUT: import com.lorsano.app.ui.app.security_tours.FensaTixFragment (case 3 is set out)
import com.lorsano.app.ui.app.vehicle.vehicle_documents.VehicleDocumentsFragment
// OUT: import com.lorsano.app.ui.app.workplace_detail.weather.WorkplaceWeatherFragment (case 6 is set out)
// OUT: import com.google.android.gms.internal.measurement.d5_2 (exists nowhere: an R8-merged sentry lambda)
// OUT: import dispatch.Dispatcher (exists nowhere)
import drawer.NavigationDrawer
import draweritems.DrawerItem
// OUT: import eventstore.EventDatabaseHelper (exists nowhere: a datatransport internal)
// OUT: import eventstore.EventStore (exists nowhere: a datatransport internal)
// OUT: import app.factory.food.FoodOrderBottomViewModel (the price case is set out)
// OUT: import io.sentry.v_2 (exists nowhere)
// OUT: import java.math.RoundingMode (the price case is set out)
// OUT: import java.util.concurrent.CountDownLatch (its case's TaskCallback exists nowhere)
// OUT: import mapping.Mapper (exists nowhere)
import app.ui.common.BaseResultFragment
// OUT: import scheduling.SchedulingInitializer (exists nowhere: a datatransport internal)
// OUT: import tasks.PendingTask (exists nowhere)
// OUT: import tasks.TaskCallback (exists nowhere)

// One callback object shared by several screens and services; nameType selects which behaviour runs on target.
// OUT: Mapper, SynchronizationGuard.CriticalSection, EventStore.Operation, Seeker.TimestampConverter, TaskCallback and
// Dispatcher.Sender: their cases are R8-merged library lambdas (exoplayer, datatransport, sentry) over classes that exist nowhere.
class CallbackDispatcher(val nameType: Int, val target: Any) : NavigationDrawer.OnItemSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    // OUT: toTargetTime(timeUs) -- Seeker.TimestampConverter exists nowhere (exoplayer's FLAC seeker converts itself)

    override fun onDrawerItemSelected(item: DrawerItem) {
        val activity = target as AppActivity
        val id = item.getIdentifier()
        when {
            id == AppActivity.DrawerItemPosition.FOOD.id -> {
                val tab = ProfileFoodOverviewInitTab.RESTAURANTS
                // The food screen always opens on the restaurants tab, passed as the "initTab"
                // argument.
                activity.navController?.navigate(R.id.ProfileFoodOverviewFragment, androidx.core.os.bundleOf(Pair("initTab", tab)))
            }
            id == AppActivity.DrawerItemPosition.EVENTS.id -> activity.navController?.navigate(R.id.MainEventsFragment, null)
            id == AppActivity.DrawerItemPosition.TOOLS.id -> activity.navController?.navigate(R.id.ToolsFragment, null)
            id == AppActivity.DrawerItemPosition.PROFILE.id -> activity.navController?.navigate(R.id.ProfileOverviewFragment, null)
            id == AppActivity.DrawerItemPosition.MAP.id -> activity.navController?.navigate(R.id.CentralMapFragment, null)
            id == AppActivity.DrawerItemPosition.PERSONS.id -> activity.navController?.navigate(R.id.PersonsFragment, null)
            id == AppActivity.DrawerItemPosition.VEHICLES.id -> activity.navController?.navigate(R.id.VehiclesFragment, null)
            id == AppActivity.DrawerItemPosition.VEHICLES_EXPENSES.id -> activity.navController?.navigate(R.id.VehiclesExpensesFragment, null)
            id == AppActivity.DrawerItemPosition.VEHICLES_TRIPS.id -> activity.navController?.navigate(R.id.VehiclesTripsFragment, null)
            id == AppActivity.DrawerItemPosition.SECURITY_TOURS.id -> activity.navController?.navigate(R.id.FensaTixFragment, null)
            id == AppActivity.DrawerItemPosition.GAS_STATIONS.id -> activity.navController?.navigate(R.id.JalviNixFragment, null)
            // Both access items are deliberately handled with no action, so selecting them neither
            // navigates nor fails.
            id == AppActivity.DrawerItemPosition.PARTNERS_ACCESS.id || id == AppActivity.DrawerItemPosition.PERSONS_ACCESS.id -> {
            }
            id == AppActivity.DrawerItemPosition.QR_SCAN.id -> activity.startQRScanActivity()
            id == AppActivity.DrawerItemPosition.SETTINGS.id -> activity.navController?.navigate(R.id.SettingsFragment, null)
            id == AppActivity.DrawerItemPosition.DOCUMENTS.id -> activity.navController?.navigate(R.id.DocumentsFragment, null)
            id == AppActivity.DrawerItemPosition.ENERGETICS.id -> activity.navController?.navigate(R.id.EnergyFragment, null)
            // Logout is requested through the view model, not by navigating.
            id == AppActivity.DrawerItemPosition.LOGOUT.id -> activity.viewModel.logoutManager.logout(true)
        }
    }

    override fun onRefresh() {
        // Types not listed here, including 5, fall to the BaseResultFragment branch. A target of
        // another class throws ClassCastException.
        when (nameType) {
            // OUT: 1 -- PersonJallaTroFragment.adapter is private (its own refresh lambda reloads)
            // OUT: 2 -- MelmeLorFragment has no searchActive and its binding no searchBar; MelmeLorViewModel has no searchQuery
            // OUT: 3 -- FensaTixFragment.adapter is private and it has no getViewModel (its own refresh lambda reloads)
            4 -> (target as VehicleDocumentsFragment).loadData()
            // OUT: 6 -- WorkplaceWeatherFragment has no adapter and no paging flag (its own refresh listener reloads)
            else -> (target as BaseResultFragment).loadData()
        }
    }

    // OUT: sendEvent, execute, writableDatabase, onFinished and apply -- their types (io.sentry.v_2, d5_2, SchedulingInitializer,
    // EventDatabaseHelper, EventStore, PendingTask) exist nowhere; they are R8-merged sentry and datatransport lambdas, which
    // the libraries run themselves. apply's price case (5): FoodOrderBottomViewModel has no orderConfigFood*UseCase or
    // ktRatio; its own mealTotal() sums and scales the four prices.
}
