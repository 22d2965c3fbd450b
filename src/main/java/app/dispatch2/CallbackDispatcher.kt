package app.dispatch2

import android.app.Activity
import android.content.Intent
// OUT: import android.database.Cursor (its apply case is set out)
// OUT: import android.os.Bundle (its d case is set out)
import android.provider.Settings
// OUT: import android.util.Log (its c case is set out)

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

// OUT: bo.b_2, bo.d_2 (gms tasks' Continuation and OnCompleteListener: their cases are set out)
// import bo.b_2
// import bo.d_2
import com.google.android.gms.tasks.OnFailureListener

import com.lorsano.app.managers.DeviceManager
import com.lorsano.app.ui.app.person.person_documents.PersonDocumentsFragment
// OUT: import com.lorsano.app.ui.app.person.person_ohs.PersonOhsFragment (case 2 is set out)
import com.lorsano.app.ui.app.security_tours.detail.GartaTixDetailFragment
import com.lorsano.app.ui.app.tools.tool_records_duties.ToolJallaTroFragment
// OUT: import com.lorsano.app.ui.app.tools.tools.ToolsFragment (case 5 is set out)
// OUT: import com.lorsano.app.ui.app.vehicle.vehicle_expenses.VehicleExpensesFragment (case 6 is set out)
// OUT: import com.lorsano.app.ui.app.vehicle.vehicles.VehiclesFragment (case 7 is set out)
// OUT: import com.lorsano.app.ui.app.workplace_detail.barriers.WorkplaceBarriersFragment (the else case is set out)
// OUT: import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped (its apply case is set out)
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.location.LocationSettingsStatusCodes

// OUT: cq.x_2, io.sentry.a1_2, io.sentry.b0_2, io.sentry.b1_2, js.h_2, js.i_2, tk.q_2, xk.t_2 (exist nowhere:
// R8 names of crashlytics, sentry, datatransport and exoplayer internals)
// import cq.x_2
//
// import io.sentry.a1_2
// import io.sentry.b0_2
// import io.sentry.b1_2
//
// import js.h_2
// import js.i_2
//
// import tk.q_2
//
// import xk.t_2

// OUT: java.io.IOException, java.net.InetAddress, java.util.concurrent.ScheduledFuture,
// java.util.concurrent.atomic.AtomicReference (their cases are set out)
// import java.io.IOException
// import java.net.InetAddress
// import java.util.concurrent.ScheduledFuture
// import java.util.concurrent.atomic.AtomicReference

/**
 * Generic dispatcher class
 *
 * @param type Type of action
 * @param target Target object reference
 */
// OUT: uk.a_2.a_3, q_2.a_2, t_2.e_2, aq.a_2, b_2, d_2, i_2, b1_2 -- R8-merged library callbacks over classes that exist
// nowhere (their members d, execute, f, e, c, b and apply below are set out); e_2 is gms tasks' OnFailureListener.
// class CallbackDispatcher(val type: Int, val target: Any) : e_2, SwipeRefreshLayout.OnRefreshListener, uk.a_2.a_3,
//     q_2.a_2, t_2.e_2, aq.a_2, b_2, d_2, i_2, b1_2 {
class CallbackDispatcher(val type: Int, val target: Any) : OnFailureListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Any type other than 1 to 7 is treated as a WorkplaceBarriersFragment, and a target of
        // the wrong class throws ClassCastException.
        when (type) {
            1 -> {
                with(this.target as PersonDocumentsFragment) {
                    loadData()
                }
            }
            // OUT: 2 -- PersonOhsFragment.onSwipeRefresh is private (its own refresh listener calls it)
            // 2 -> {
            //     PersonOhsFragment.onSwipeRefresh(this.target as PersonOhsFragment)
            // }
            3 -> {
                with(this.target as GartaTixDetailFragment) {
                    loadData()
                }
            }
            4 -> {
                with(this.target as ToolJallaTroFragment) {
                    // The loading flag is reset before reloading; with no adapter the reset is
                    // skipped.
                    adapter?.isLoading = false
                    loadData()
                }
            }
            // OUT: 5 -- ToolsFragment has no resetData
            // 5 -> {
            //     with(this.target as ToolsFragment) {
            //         resetData()
            //         loadData()
            //     }
            // }
            // OUT: 6 -- VehicleExpensesFragment has no adapter (its expensesAdapter is private)
            // 6 -> {
            //     with(this.target as VehicleExpensesFragment) {
            //         adapter?.isLoading = false
            //         loadData()
            //     }
            // }
            // OUT: 7 -- VehiclesFragment has no onSwipeRefresh
            // 7 -> {
            //     VehiclesFragment.onSwipeRefresh(this.target as VehiclesFragment)
            // }
            // OUT: else -- WorkplaceBarriersFragment has no onSwipeRefresh
            // else -> {
            //     WorkplaceBarriersFragment.onSwipeRefresh(this.target as WorkplaceBarriersFragment)
            // }
        }
    }

    // OUT: d(bundle) -- yp.a_2 exists nowhere
    // /**
    //  * Forwards the bundle to the target's receiver
    //  */
    // override fun d(bundle: Bundle) {
    //     with(this.target as yp.a_2) {
    //         a.d(bundle)
    //     }
    // }

    /**
     * Location settings failure listener
     */
    override fun onFailure(e: Exception) {
        with(this.target as DeviceManager) {
            // An exception that is not an ApiException fails this cast and never reaches the
            // settings fallback.
            when ((e as ApiException).statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    // If the exception is not resolvable, the context is not an Activity, or
                    // sending fails, the catch opens the system location settings instead.
                    try {
                        val resolvable = e as ResolvableApiException
                        val activity = context as Activity
                        val pendingIntent = resolvable.resolution
                        // With no pending intent, nothing is started and no fallback runs.
                        if (pendingIntent != null) {
                            Preconditions.checkNotNull(pendingIntent)
                            // Request code 1 is the value the activity receives with the result.
                            activity.startIntentSenderForResult(
                                pendingIntent.intentSender,
                                1,
                                null,
                                0,
                                0,
                                0
                            )
                        }
                    } catch (sendEx: Exception) {
                        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                }
                else ->
                    context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }
    }

    // OUT: execute, f(holder), e(task), c(task), b(input) and apply(input) -- tk.d_2, io.sentry.a1_2/b0_2, bo.h_2, cq.x_2,
    // uy.d_2, js.h_2 and tk.q_2 exist nowhere: R8-merged crashlytics, messaging, sentry and datatransport lambdas, which
    // the libraries run themselves.
    // /**
    //  * Execute command
    //  */
    // override fun execute() = (this.target as tk.d_2).f()
    //
    // /**
    //  * Applies the target to the given holder
    //  */
    // override fun f(holder: a1_2) {
    //     // Type 19 stores the reporter under the holder's lock; every other type publishes holder.d
    //     // through the AtomicReference.
    //     when (type) {
    //         19 -> {
    //             val reporter = (target as b0_2)
    //             synchronized(holder.n) { holder.b = reporter }
    //         }
    //         else -> (this.target as AtomicReference<Any?>).set(holder.d)
    //     }
    // }
    //
    // /**
    //  * Cancel future
    //  */
    // override fun e(task: bo.h_2) {
    //     with(this.target as ScheduledFuture<*>) {
    //         // Passing false leaves an already running task uninterrupted.
    //         cancel(false)
    //     }
    // }
    //
    // /**
    //  * Extract result
    //  */
    // override fun c(task: bo.h_2): Any {
    //     when (type) {
    //         15 -> {
    //             val f = uy.d_2.D
    //             // True is returned whenever task.m() holds, even if deleting the report file
    //             // fails; that failure is only logged.
    //             if (task.m()) {
    //                 val report = task.i() as x_2
    //                 f.t("Crashlytics report successfully enqueued to DataTransport: ${report.c()}")
    //                 val reportFile = report.b()
    //                 if (reportFile.delete()) {
    //                     f.t("Deleted report file: ${reportFile.path}")
    //                 } else {
    //                     f.X("Crashlytics could not delete report file: ${reportFile.path}", null)
    //                 }
    //                 return true
    //             }
    //             Log.w(
    //                 "FirebaseCrashlytics",
    //                 "Crashlytics report could not be enqueued to DataTransport",
    //                 task.h()
    //             )
    //             return false
    //         }
    //         else -> {
    //             // A null result is reported as SERVICE_NOT_AVAILABLE.
    //             val bundle = task.j() as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
    //             // Keys are checked in order registration_id, unregistered, error; the first
    //             // present value decides the outcome.
    //             var registrationId = bundle.getString("registration_id")
    //             if (registrationId != null) {
    //                 return registrationId
    //             }
    //             registrationId = bundle.getString("unregistered")
    //             if (registrationId != null) {
    //                 return registrationId
    //             }
    //             val error = bundle.getString("error")
    //             // The RST error becomes INSTANCE_ID_RESET; any other error string becomes the
    //             // exception message as is.
    //             if ("RST" == error) {
    //                 throw IOException("INSTANCE_ID_RESET")
    //             }
    //             if (error != null) {
    //                 throw IOException(error)
    //             }
    //             // A bundle with none of the three keys is logged with a stack trace and then
    //             // reported as SERVICE_NOT_AVAILABLE.
    //             Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
    //             throw IOException("SERVICE_NOT_AVAILABLE")
    //         }
    //     }
    // }
    //
    // /**
    //  * create Result
    //  */
    // override fun b(input: Any?) = h_2(
    //     (input as Array<InetAddress>)[0]
    // )
    //
    // /**
    //  * Apply Callback
    //  */
    // override fun apply(input: Any?): Nothing? {
    //     with(this.target as q_2) {
    //         val cursor = input as Cursor
    //         // Each row gives an int in column 0 and a string in column 1, and each is reported
    //         // with MESSAGE_TOO_OLD; an empty cursor reports nothing.
    //         while (cursor.moveToNext()) {
    //             val idService = cursor.getInt(0)
    //             val idMember = cursor.getString(1)
    //             h(idService, LogEventDropped.Reason.MESSAGE_TOO_OLD, idMember)
    //         }
    //     }
    //     return null
    // }
}
