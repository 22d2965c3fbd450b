package app.ui.callbacks

import android.database.sqlite.SQLiteDatabase
import android.widget.EditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import audio.Seeker
import bindings.SearchBarBinding
import com.lorsano.app.standalone.R
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.util.Util
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.person.person_records_duties.PersonJallaTroFragment
import com.lorsano.app.ui.app.person.tools.MelmeLorFragment
import com.lorsano.app.ui.app.profile.food_overview.ProfileFoodOverviewInitTab
import com.lorsano.app.ui.app.security_tours.FensaTixFragment
import com.lorsano.app.ui.app.vehicle.vehicle_documents.VehicleDocumentsFragment
import com.lorsano.app.ui.app.workplace_detail.weather.WorkplaceWeatherFragment
import com.google.android.gms.internal.measurement.d5_2
import dispatch.Dispatcher
import drawer.NavigationDrawer
import draweritems.DrawerItem
import eventstore.EventDatabaseHelper
import eventstore.EventStore
import app.factory.food.FoodOrderBottomViewModel
import io.sentry.v_2
import java.math.RoundingMode
import java.util.concurrent.CountDownLatch
import mapping.Mapper
import app.ui.common.BaseResultFragment
import scheduling.SchedulingInitializer
import tasks.PendingTask
import tasks.TaskCallback

// One callback object shared by several screens and services; nameType selects which behaviour runs on target.
class CallbackDispatcher(val nameType: Int, val target: Any) : NavigationDrawer.OnItemSelectedListener, SwipeRefreshLayout.OnRefreshListener, Mapper, SynchronizationGuard.CriticalSection<Any?>, EventStore.Operation, Seeker.TimestampConverter, TaskCallback, Dispatcher.Sender {

    // Converts a time in microseconds to a sample index inside the stream.
    override fun toTargetTime(timeUs: Long): Long {
        // The target must carry sampleRate and totalSamples, otherwise the cast throws.
        val metadata = target as FlacStreamMetadata
        // Multiplying before dividing keeps sub-second precision, and the result is clamped to the
        // last valid sample. For example, 500000 µs at 44100 Hz gives 22050, and a negative time
        // gives 0.
        return Util.constrainValue(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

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
            1 -> {
                val fragment = target as PersonJallaTroFragment
                // The loading flag is reset before reloading, so the adapter doesn't stay in its
                // loading state from an earlier request.
                fragment.adapter?.isLoading = false
                fragment.loadData()
            }
            2 -> {
                val fragment = target as MelmeLorFragment
                // This resets the search state together with the field and the query below, so all
                // three agree after the refresh.
                fragment.searchActive = false
                val binding = fragment.binding!!
                ((binding.searchBar as SearchBarBinding).searchInput as EditText).text.clear()
                fragment.adapter?.isLoadingMore = false
                fragment.getViewModel().searchQuery = ""
                fragment.loadData()
            }
            3 -> {
                val fragment = target as FensaTixFragment
                val adapter = fragment.adapter
                if (adapter != null) {
                    // Existing rows are dropped and the list redrawn before reload, so stale
                    // entries don't stay visible while new data arrives.
                    adapter.items.clear()
                    adapter.notifyDataSetChanged()
                }
                fragment.getViewModel().reload()
            }
            4 -> (target as VehicleDocumentsFragment).loadData()
            6 -> {
                val fragment = target as WorkplaceWeatherFragment
                // This clears the paging flag before the full reload starts over.
                fragment.adapter?.isLoadingNextPage = false
                fragment.loadData()
            }
            else -> (target as BaseResultFragment).loadData()
        }
    }

    override fun sendEvent(o: Any, type: Class<*>) {
        d5_2.p(target as v_2, type, o)
    }

    override fun execute(): Any? {
        val initializer = target as SchedulingInitializer
        // Every context the store reports as active is scheduled again, each with the same
        // argument 1.
        for (context in initializer.eventStore.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1)
        }
        return null
    }

    fun writableDatabase(): Any? = (target as EventDatabaseHelper).writableDatabase

    override fun onFinished(task: PendingTask): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    override fun apply(db: Any?): Any? {
        // Only nameType 5 computes a price. Every other value treats target as an EventStore and
        // db as a SQLiteDatabase, and returns null.
        return when (nameType) {
            5 -> {
                val viewModel = target as FoodOrderBottomViewModel
                // The four order parts are summed first and then scaled once by ktRatio with
                // HALF_UP. This means rounding happens a single time, on the total.
                viewModel.orderConfigFoodFreeKtUseCase.price
                    .plus(viewModel.orderConfigFoodWorkerFreeKtUseCase.price)
                    .plus(viewModel.orderConfigFoodPaidKtUseCase.price)
                    .plus(viewModel.orderConfigFoodWorkerPaidKtUseCase.price)
                    .multiplyRetainScale(viewModel.ktRatio, RoundingMode.HALF_UP)
            }
            else -> {
                val store = target as EventStore
                val database = db as SQLiteDatabase
                // This empties the whole dropped-event log with no filter. Every row goes, not
                // just those up to a given time.
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                // The current clock time is stamped only after the dropped-event rows are deleted,
                // so the recorded upload time follows the clear-out.
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                    .execute()
                null
            }
        }
    }
}
