/*
 * Implements one Runnable that carries an integer selector u and an untyped target v, so a single
 * class can post many unrelated deferred actions. run casts v to the type its branch expects and
 * invokes that action. Paging fragments use it to show or hide a loading row, depending on whether
 * their view model still has a next-page URL. Media code uses it to refresh or tear down player
 * and surface state, and other branches reset fields, end a session, delete files or set up
 * notification delegation. Selector and target are fixed at construction, so a mismatched pair
 * fails with ClassCastException only when run executes.
 */
package androidx.activity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.MotionEvent
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.AndroidComposeView
import androidx.emoji2.text.k_2
import androidx.lifecycle.ProcessLifecycleOwner
import callbacks.CallbackRegistry
import callbacks.RegistryCallback
import selectable.SelectableItem
import com.lorsano.app.ui.app.parameters_selector.ParametersSelectorBottomFragment
import com.lorsano.app.ui.app.vehicle.vehicles_expenses.VehiclesExpensesFragment
import com.lorsano.app.ui.app.workplace_detail.phone_permits.MitaTixFragment
import com.lorsano.app.ui.app.workplace_detail.records.camera_selector.CameraSelectorBottomFragment
import com.lorsano.app.ui.app.workplace_detail.records_duties.WorkplaceJallaTroFragment
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.firebase.messaging.FirebaseMessaging
import fileutils.FileCleaner
import io.sentry.android.core.a_2
import io.sentry.android.core.l_2
import notifications.NotificationDelegationRunnable
import paramselectoritems.ParameterLoadingItem
import phonepermititems.PermitLoadingItem
import player.PlayerImpl
import player.PlayerStateUpdater
import sessions.Session
import surfaces.VideoSurfaceView
import tasks.TaskCompletion
import tasks.TaskFactory
import views.ListController
import java.util.UUID
import java.io.File

/** Runs one of several posted actions on [v], chosen by [u]. */
class b_2(
    @JvmField val u: Int,
    @JvmField val v: Any?,
) : Runnable {
    override fun run() {
        // Selectors 0 through 19 have their own branches; any other value falls to the else
        // branch, which casts v to l_2.
        when (u) {
            0 -> {
                val activity = v as ComponentActivity
                activity.invalidateOptionsMenu()
            }
            1 -> {
                val toolbar = v as Toolbar
                toolbar.invalidateMenu()
            }
            2 -> {
                val view = v as AndroidComposeView
                view.G0 = false
                // A0 must be non-null and must be a hover-exit event, or run throws
                // NullPointerException or IllegalStateException before F is called. G0 is cleared
                // first, so it stays false even when those checks throw.
                val event = view.A0!!
                check(event.actionMasked == MotionEvent.ACTION_HOVER_EXIT) {
                    "The ACTION_HOVER_EXIT event was not cleared."
                }
                view.F(event)
            }
            3 -> {
                val providerClass = v as k_2.b_2
                providerClass.c()
            }
            4 -> {
                val fragment = v as ParametersSelectorBottomFragment
                val nextPageUrl = fragment.viewModel.nextPageUrl
                // A non-blank next-page URL means more pages remain, so a loading row is wanted; a
                // null or blank URL removes it instead.
                if (!nextPageUrl.isNullOrBlank()) {
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        // isLoadingShown stops a second loading row from being added when this
                        // runs repeatedly; each row that is added gets a fresh random UUID as its
                        // id.
                        if (!adapter.isLoadingShown) {
                            adapter.addItem(ParameterLoadingItem(UUID.randomUUID().toString(), false))
                        }
                        adapter.isLoadingShown = true
                    }
                } else {
                    fragment.adapter?.removeLoadingItem()
                }
            }
            5 -> {
                val fragment = v as VehiclesExpensesFragment
                val nextPageUrl = fragment.viewModel.nextPageUrl
                if (!nextPageUrl.isNullOrBlank()) {
                    fragment.adapter?.showLoading()
                } else {
                    fragment.adapter?.hideLoading()
                }
            }
            6 -> {
                val fragment = v as MitaTixFragment
                val nextPageUrl = fragment.viewModel.nextPageUrl
                if (!nextPageUrl.isNullOrBlank()) {
                    // Unlike the parameters branch, no shown flag is checked, so each run with a
                    // non-blank URL adds another loading item with its own random id.
                    fragment.adapter?.addItem(PermitLoadingItem(UUID.randomUUID().toString()))
                } else {
                    fragment.adapter?.removeLoadingItem()
                }
            }
            7 -> {
                val fragment = v as CameraSelectorBottomFragment
                val adapter = fragment.adapter
                if (adapter != null) {
                    // filterIsInstance builds a separate list, so removing from adapter.items
                    // inside the loop does not disturb iteration. The index is looked up again for
                    // each item because every removal shifts later positions. For items [A, S1, B,
                    // S2], S1 is removed at 1, and then S2 is found at 2, not 3.
                    for (item in adapter.items.filterIsInstance(SelectableItem::class.java)) {
                        val index = adapter.items.indexOf(item)
                        adapter.items.removeAt(index)
                        adapter.notifyItemRemoved(index)
                    }
                }
            }
            8 -> {
                val fragment = v as WorkplaceJallaTroFragment
                val nextPageUrl = fragment.viewModel.nextPageUrl
                if (!nextPageUrl.isNullOrBlank()) {
                    fragment.adapter?.showLoading()
                } else {
                    fragment.adapter?.hideLoading()
                }
            }
            9 -> {
                val updater = v as PlayerStateUpdater
                updater.update()
            }
            10 -> {
                val recyclerView = v as ListController
                recyclerView.refresh()
            }
            11 -> {
                val mediaSource = v as DashMediaSource
                mediaSource.x()
            }
            12 -> {
                val listener = v as CallbackRegistry.Callback
                (listener as RegistryCallback).onInvoked()
            }
            13 -> {
                val view = v as com.google.android.exoplayer2.ui.b_2
                view.f(false)
            }
            14 -> {
                val providerClass = v as com.google.android.exoplayer2.ui.c_2
                providerClass.c()
            }
            15 -> {
                val view = v as VideoSurfaceView
                val surface = view.surface
                if (surface != null) {
                    val output = view.videoOutput
                    if (output != null) {
                        val player = output as PlayerImpl
                        player.checkApplicationThread()
                        // The player's output is detached and its size reported as 0 by 0 only
                        // when it is still drawing to this exact surface instance, so it stops
                        // using the surface before the surface is released below.
                        if (surface === player.videoSurface) {
                            player.checkApplicationThread()
                            player.removeSurfaceCallbacks()
                            player.setVideoOutput(null, false)
                            player.notifySurfaceSizeChanged(0, 0)
                        }
                    }
                    // Both objects are read before the fields are nulled and then released, so
                    // afterwards the view keeps no reference to them.
                    val texture = view.surfaceTexture
                    val currentSurface = view.surface
                    texture?.release()
                    currentSurface?.release()
                    view.surfaceTexture = null
                    view.surface = null
                }
            }
            16 -> {
                val messaging = v as FirebaseMessaging
                val context = messaging.d
                val sharedPreferences = (context.applicationContext ?: context)
                    .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
                // This branch only reads the preference flag and never writes it, so every run
                // repeats the manifest lookup while the flag is false.
                if (!sharedPreferences.getBoolean("proxy_notification_initialized", false)) {
                    // Despite its name, this holds the delegation setting: it starts true and is
                    // replaced by the manifest meta-data boolean only when that key is present.
                    var mismatch = true
                    try {
                        val applicationContext = context.getApplicationContext()
                        val packageManager = applicationContext.getPackageManager()
                        if (packageManager != null) {
                            val metadata = packageManager
                                .getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA)
                            if (metadata != null) {
                                val bundle = metadata.metaData
                                if (bundle != null &&
                                    bundle.containsKey("firebase_messaging_notification_delegation_enabled")
                                ) {
                                    mismatch = metadata.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                }
                            }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        // Delegation stays enabled when the package cannot be looked up.
                    }
                    // Below API 29 only an already completed task is created. On 29 and up the
                    // runnable is run synchronously on this thread with the computed setting.
                    if (Build.VERSION.SDK_INT < 29) {
                        TaskFactory.completed(null)
                    } else {
                        val taskCompletionResult = TaskCompletion<Any?>()
                        NotificationDelegationRunnable(context, mismatch, taskCompletionResult).run()
                    }
                }
            }
            17 -> {
                val checker = v as Session
                checker.end()
            }
            18 -> {
                // A null array is skipped; each file in a non-null array is passed to
                // FileCleaner.delete in array order.
                val files = v as Array<File>?
                if (files != null) {
                    for (file in files) {
                        FileCleaner.delete(file)
                    }
                }
            }
            19 -> {
                val provider = v as a_2
                // Sets z to 0 and A to false on the target.
                provider.z.set(0L)
                provider.A.set(false)
            }
            else -> {
                // Reached for every selector outside 0 to 19.
                val observer = v as l_2
                ProcessLifecycleOwner.C.z.b(observer.u)
            }
        }
    }
}
