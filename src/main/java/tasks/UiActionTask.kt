/*
 * Runs one UI or playback action chosen by kind against the single target, which each branch casts
 * to the type it expects. Most fragment branches read their view model's isLoading and show or
 * hide a loading row in their list adapter: a non-blank value shows it, while null or blank hides
 * it. Other kinds refresh an activity controller, focus a search field and toggle the keyboard,
 * re-enable clicks, invoke a callback, ask a stream period's callback to continue loading, or
 * dispatch. Any kind outside 0 to 15 treats the target as a holder of an NIO selector and wakes
 * it, coordinating with other callers through a semaphore and a waking flag.
 */
package tasks

import android.content.Context
import android.view.View
import java.util.UUID
import androidx.compose.ui.platform.r_2
import async.TripTypeOptions
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.person.persons.PersonsFragment
import com.lorsano.app.ui.app.security_tours.FensaTixFragment
import com.lorsano.app.ui.app.tools.tool_records_duties.ToolJallaTroFragment
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.VehicleExpensesFragment
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_washing.vehicle_geocoder.VehicleGeocoderBottomFragment
import com.lorsano.app.ui.app.vehicle.vehicle_workplace_selector.VehicleGalriTixBottomFragment
import com.lorsano.app.ui.app.workplace_detail.cameras.camera_locks.ZalbeVexBottomFragment
import com.lorsano.app.ui.app.workplace_detail.license_plate_permits.LicensePlatePermitsFragment
import com.lorsano.app.ui.app.workplace_detail.weather.WorkplaceWeatherFragment
import com.lorsano.app.utils.toggleKeyboard
import com.google.android.exoplayer2.source.dash.DashMediaSource
import dispatch.Dispatcher
import media.StreamPeriod
import model.identifier.FensaTixLoadingItem
import permits.LoadingItem
import personitems.PersonsLoadingItem
import weatheritems.WeatherLoadingItem
import workplaceoptions.WorkplaceOptionLoadingItem
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class UiActionTask(
    val kind: Int,
    val target: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val context = target as Context
                // A fresh executor is built on every run, with no core threads and a keep-alive of
                // zero, so its single worker thread ends once the queued task finishes.
                val executor = ThreadPoolExecutor(
                    /* corePoolSize = */ 0,
                    /* maximumPoolSize = */ 1,
                    /* keepAliveTime = */ 0L,
                    /* unit = */ TimeUnit.MILLISECONDS,
                    /* workQueue = */ LinkedBlockingQueue<Runnable>()
                )
                executor.execute(r_2(1, context))
            }
            1 -> {
                val activity = target as AppActivity
                activity.controller().update()
            }
            2 -> {
                val fragment = target as PersonsFragment
                with(fragment) {
                    val isLoading = viewModelPersons.isLoading
                    // isLoading is a nullable string: any non-blank value means loading, while
                    // null, empty or whitespace-only means done.
                    if (!isLoading.isNullOrBlank()) {
                        val adapter = personsAdapter
                        if (adapter != null) {
                            // The hasLoadingItem flag stops repeated runs from adding a second
                            // loading row; each new row gets a random UUID string as its id.
                            if (!adapter.hasLoadingItem) {
                                adapter.addItem(PersonsLoadingItem(UUID.randomUUID().toString()))
                            }
                            adapter.hasLoadingItem = true
                        }
                    } else {
                        personsAdapter?.removeLoadingItems()
                    }
                }
            }
            3 -> {
                val fragment = target as FensaTixFragment
                with(fragment) {
                    val isLoading = viewModelFensaTix.isLoading
                    if (!isLoading.isNullOrBlank()) {
                        val adapter = fensaTixAdapter
                        if (adapter != null) {
                            if (!adapter.hasLoadingItem) {
                                adapter.addItem(FensaTixLoadingItem(UUID.randomUUID().toString()))
                            }
                            adapter.hasLoadingItem = true
                        }
                    } else {
                        val adapter = fensaTixAdapter
                        if (adapter != null) {
                            // The flag is cleared first so that a later loading state can add a
                            // fresh row.
                            adapter.hasLoadingItem = false
                            // filterIsInstance builds a separate list, so removing from
                            // adapter.items inside the loop does not disturb iteration. Each index
                            // is looked up again because earlier removals shift positions; for
                            // example, in [A, L1, B, L2], L1 is removed at 1 and then L2 at 2
                            // rather than 3.
                            for (item in adapter.items.filterIsInstance(FensaTixLoadingItem::class.java)) {
                                val index = adapter.items.indexOf(item)
                                adapter.items.removeAt(index)
                                adapter.notifyItemRemoved(index)
                            }
                        }
                    }
                }
            }
            4 -> {
                val fragment = target as ToolJallaTroFragment
                with(fragment) {
                    val isLoading = viewModelToolJallaTro.isLoading
                    if (!isLoading.isNullOrBlank()) {
                        // Here the adapter's addLoadingItem and removeLoadingItem handle the row
                        // directly; this branch sets no flag itself.
                        toolJallaTroAdapter?.addLoadingItem()
                    } else {
                        toolJallaTroAdapter?.removeLoadingItem()
                    }
                }
            }
            5 -> {
                val fragment = target as VehicleExpensesFragment
                with(fragment) {
                    val isLoading = viewModelVehicleExpenses.isLoading
                    if (!isLoading.isNullOrBlank()) {
                        vehicleExpensesAdapter?.showLoadingItem()
                    } else {
                        vehicleExpensesAdapter?.hideLoadingItem()
                    }
                }
            }
            6 -> {
                val fragment = target as VehicleGeocoderBottomFragment
                with(fragment) {
                    // binding!! throws NullPointerException if binding is null, so this kind must
                    // run only while binding is set.
                    val binding = binding!!
                    binding.searchInput.requestFocus()
                    val activity = activity
                    // Focus is requested in every case, but the keyboard is toggled only while the
                    // fragment still has an activity.
                    if (activity != null) {
                        toggleKeyboard(activity)
                    }
                }
            }
            7 -> {
                val fragment = target as VehicleGalriTixBottomFragment
                with(fragment) {
                    val isLoading = viewModelVehicleGalriTix.isLoading
                    if (!isLoading.isNullOrBlank()) {
                        val adapter = optionsAdapter
                        if (adapter != null) {
                            if (!adapter.hasLoadingItem) {
                                adapter.addItem(WorkplaceOptionLoadingItem(UUID.randomUUID().toString()))
                            }
                            adapter.hasLoadingItem = true
                        }
                    } else {
                        optionsAdapter?.removeLoadingOptions()
                    }
                }
            }
            8 -> {
                val fragment = target as ZalbeVexBottomFragment
                fragment.k0()
            }
            9 -> {
                val fragment = target as LicensePlatePermitsFragment
                with(fragment) {
                    val isLoading = viewModelLicensePlatePermits.isLoading
                    if (!isLoading.isNullOrBlank()) {
                        permitsAdapter?.addItem(LoadingItem(UUID.randomUUID().toString()))
                    } else {
                        permitsAdapter?.hideLoadingItem()
                    }
                }
            }
            10 -> {
                val fragment = target as WorkplaceWeatherFragment
                with(fragment) {
                    val isLoading = viewModelWorkplaceWeather.isLoading
                    if (!isLoading.isNullOrBlank()) {
                        val adapter = historyAdapter
                        if (adapter != null) {
                            if (!adapter.hasLoadingItem) {
                                adapter.addItem(WeatherLoadingItem(UUID.randomUUID().toString()))
                            }
                            adapter.hasLoadingItem = true
                        }
                    } else {
                        val adapter = historyAdapter
                        if (adapter != null) {
                            adapter.hasLoadingItem = false
                            // Same copy-then-remove pattern as the FensaTix branch: each index is
                            // re-read after every removal.
                            for (item in adapter.items.filterIsInstance(WeatherLoadingItem::class.java)) {
                                val index = adapter.items.indexOf(item)
                                adapter.items.removeAt(index)
                                adapter.notifyItemRemoved(index)
                            }
                        }
                    }
                }
            }
            11 -> {
                // The cast fails with ClassCastException unless the target is a function taking no
                // arguments.
                val onAnimationDone = target as () -> Unit
                onAnimationDone.invoke()
            }
            12 -> {
                val view = target as View
                view.isClickable = true
            }
            13 -> {
                val holder = target as StreamPeriod
                // A released period is skipped, so its callback is never asked to continue loading
                // after release.
                if (!holder.released) {
                    val callback = holder.callback
                    callback.onContinueLoadingRequested(holder)
                }
            }
            14 -> {
                val mediaSource = target as DashMediaSource
                mediaSource.w(false)
            }
            15 -> {
                val dispatcher = target as Dispatcher
                dispatcher.dispatch(false)
            }
            else -> {
                val selector = target as TripTypeOptions
                try {
                    val semaphore = selector.semaphore
                    // tryAcquire without a timeout returns at once; notAcquired is true when no
                    // permit was free.
                    val notAcquired = !semaphore.tryAcquire()
                    val nioSelector = selector.selector
                    // The selector is woken once, whatever the outcome of the permit check.
                    nioSelector.wakeup()
                    // Only a caller that obtained a permit goes on to the waking handshake.
                    if (!notAcquired) {
                        val waking = selector.waking
                        // getAndSet(true) lets just one caller run the waiting loop; if another
                        // caller already set waking, this one only wakes the selector again.
                        if (waking.getAndSet(true)) {
                            nioSelector.wakeup()
                        } else {
                            var attempts = 0
                            try {
                                // waits up to 100 short intervals, stopping early when interrupted
                                while (attempts < 100) {
                                    try {
                                        // The result of tryAcquire is not used, and each pass
                                        // waits at most 10 ms, so the loop spans at most about
                                        // 1000 ms.
                                        semaphore.tryAcquire(10L, TimeUnit.MILLISECONDS)
                                        attempts++
                                        continue
                                    } catch (e: InterruptedException) {
                                    }
                                    break
                                }
                                nioSelector.wakeup()
                            } finally {
                                // Cleared in finally so a later caller can take the waiting path
                                // again even if wakeup throws.
                                waking.set(false)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // wakeup failures are ignored
                }
            }
        }
    }
}
