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
// class CallbackDispatcher(val nameType: Int, val target: Any) : NavigationDrawer.OnItemSelectedListener, SwipeRefreshLayout.OnRefreshListener, Mapper, SynchronizationGuard.CriticalSection<Any?>, EventStore.Operation, Seeker.TimestampConverter, TaskCallback, Dispatcher.Sender {
class CallbackDispatcher(val nameType: Int, val target: Any) : NavigationDrawer.OnItemSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    // OUT: toTargetTime(timeUs) -- Seeker.TimestampConverter exists nowhere (exoplayer's FLAC seeker converts itself)
    // // Converts a time in microseconds to a sample index inside the stream.
    // override fun toTargetTime(timeUs: Long): Long {
    //     // The target must carry sampleRate and totalSamples, otherwise the cast throws.
    //     val metadata = target as FlacStreamMetadata
    //     // Multiplying before dividing keeps sub-second precision, and the result is clamped to the
    //     // last valid sample. For example, 500000 µs at 44100 Hz gives 22050, and a negative time
    //     // gives 0.
    //     return Util.constrainValue(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    // }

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
            // 1 -> {
            //     val fragment = target as PersonJallaTroFragment
            //     // The loading flag is reset before reloading, so the adapter doesn't stay in its
            //     // loading state from an earlier request.
            //     fragment.adapter?.isLoading = false
            //     fragment.loadData()
            // }
            // OUT: 2 -- MelmeLorFragment has no searchActive and its binding no searchBar; MelmeLorViewModel has no searchQuery
            // 2 -> {
            //     val fragment = target as MelmeLorFragment
            //     // This resets the search state together with the field and the query below, so all
            //     // three agree after the refresh.
            //     fragment.searchActive = false
            //     val binding = fragment.binding!!
            //     ((binding.searchBar as SearchBarBinding).searchInput as EditText).text.clear()
            //     fragment.adapter?.isLoadingMore = false
            //     fragment.getViewModel().searchQuery = ""
            //     fragment.loadData()
            // }
            // OUT: 3 -- FensaTixFragment.adapter is private and it has no getViewModel (its own refresh lambda reloads)
            // 3 -> {
            //     val fragment = target as FensaTixFragment
            //     val adapter = fragment.adapter
            //     if (adapter != null) {
            //         // Existing rows are dropped and the list redrawn before reload, so stale
            //         // entries don't stay visible while new data arrives.
            //         adapter.items.clear()
            //         adapter.notifyDataSetChanged()
            //     }
            //     fragment.getViewModel().reload()
            // }
            4 -> (target as VehicleDocumentsFragment).loadData()
            // OUT: 6 -- WorkplaceWeatherFragment has no adapter and no paging flag (its own refresh listener reloads)
            // 6 -> {
            //     val fragment = target as WorkplaceWeatherFragment
            //     // This clears the paging flag before the full reload starts over.
            //     fragment.adapter?.isLoadingNextPage = false
            //     fragment.loadData()
            // }
            else -> (target as BaseResultFragment).loadData()
        }
    }

    // OUT: sendEvent, execute, writableDatabase, onFinished and apply -- their types (io.sentry.v_2, d5_2, SchedulingInitializer,
    // EventDatabaseHelper, EventStore, PendingTask) exist nowhere; they are R8-merged sentry and datatransport lambdas, which
    // the libraries run themselves. apply's price case (5): FoodOrderBottomViewModel has no orderConfigFood*UseCase or
    // ktRatio; its own mealTotal() sums and scales the four prices.
    // override fun sendEvent(o: Any, type: Class<*>) {
    //     d5_2.p(target as v_2, type, o)
    // }
    //
    // override fun execute(): Any? {
    //     val initializer = target as SchedulingInitializer
    //     // Every context the store reports as active is scheduled again, each with the same
    //     // argument 1.
    //     for (context in initializer.eventStore.loadActiveContexts()) {
    //         initializer.scheduler.schedule(context, 1)
    //     }
    //     return null
    // }
    //
    // fun writableDatabase(): Any? = (target as EventDatabaseHelper).writableDatabase
    //
    // override fun onFinished(task: PendingTask): Any? {
    //     (target as CountDownLatch).countDown()
    //     return null
    // }
    //
    // override fun apply(db: Any?): Any? {
    //     // Only nameType 5 computes a price. Every other value treats target as an EventStore and
    //     // db as a SQLiteDatabase, and returns null.
    //     return when (nameType) {
    //         5 -> {
    //             val viewModel = target as FoodOrderBottomViewModel
    //             // The four order parts are summed first and then scaled once by ktRatio with
    //             // HALF_UP. This means rounding happens a single time, on the total.
    //             viewModel.orderConfigFoodFreeKtUseCase.price
    //                 .plus(viewModel.orderConfigFoodWorkerFreeKtUseCase.price)
    //                 .plus(viewModel.orderConfigFoodPaidKtUseCase.price)
    //                 .plus(viewModel.orderConfigFoodWorkerPaidKtUseCase.price)
    //                 .multiplyRetainScale(viewModel.ktRatio, RoundingMode.HALF_UP)
    //         }
    //         else -> {
    //             val store = target as EventStore
    //             val database = db as SQLiteDatabase
    //             // This empties the whole dropped-event log with no filter. Every row goes, not
    //             // just those up to a given time.
    //             database.compileStatement("DELETE FROM log_event_dropped").execute()
    //             // The current clock time is stamped only after the dropped-event rows are deleted,
    //             // so the recorded upload time follows the clear-out.
    //             database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
    //                 .execute()
    //             null
    //         }
    //     }
    // }
}
