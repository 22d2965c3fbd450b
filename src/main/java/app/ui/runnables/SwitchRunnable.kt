package app.ui.runnables

import android.app.Activity
import android.app.Application
import android.graphics.Typeface
import android.os.Build
// OUT: import androidx.emoji2.text.k_2
// OUT: import androidx.emoji2.text.l_2
// OUT: import androidx.emoji2.text.m_2
// OUT: import app.identity2.PersonOption
// OUT: import app.ui.callbacks.CallbackDispatcher
import app.workplace.vehicles2.LoadingListItem
import com.lorsano.app.ui.app.events.WorkplaceEventsFragment
import com.lorsano.app.ui.app.events.event_detail_bottom_fragment.EventDetailBottomFragment
import com.lorsano.app.ui.app.person.person_overview.PersonOverviewFragment
import com.lorsano.app.ui.app.person.person_selector.DravoDexBottomFragment
import com.lorsano.app.ui.app.vehicle.vehicle_trips.JalteRenFragment
import com.lorsano.app.ui.app.vehicle.vehicles.VehiclesFragment
import com.lorsano.app.ui.app.workplace_detail.phone_permits.permit_logs.PhonePermitLogsBottomFragment
// OUT: import com.google.android.exoplayer2.drm.DefaultDrmSession
// OUT: import com.google.android.exoplayer2.ui.c_2
// OUT: import inputs.DecimalInput
// OUT: import listeners.ListenerHost
// OUT: import media.ControllerHolder
// OUT: import permitlogs.PermitLogLoadingItem
// OUT: import tracing.Tracing
// OUT: import typefaces.TypefaceFactory
// OUT: import typefaces.TypefaceFiles
import java.nio.MappedByteBuffer
import java.util.UUID

/*
 * Runs one of several small tasks on the given target, picked by the switch case.
 */
class SwitchRunnable(
    val switchCase: Int,
    val target: Any
): Runnable {

    /**
     * The cast on each branch must match the case number; a mismatched target throws
     * ClassCastException before any work is done.
     */
    override fun run() {
        when (switchCase) {
            // OUT: ActivityRecreateHelper, TokenBindRunnable and CallbacksCleanupRunnable (androidx core's ActivityRecreator, R8-merged) exist nowhere
            // 0 -> {
            //     target as Activity
            //     if (!target.isFinishing) {
            //         var recreated = false
            //         val sdk = Build.VERSION.SDK_INT
            //         // From API 28 a plain recreate() is used; older levels try the reflective
            //         // relaunch first and fall back to recreate() if any step fails.
            //         if (sdk >= 28) {
            //             target.recreate()
            //             recreated = true
            //         } else {
            //             // API 26 and 27 relaunch through the main thread object instead of recreate()
            //             val isOreo = sdk == 26 || sdk == 27
            //             val relaunchMethod = ActivityRecreateHelper.relaunchMethod
            //             // Reflection is only attempted when the needed handles were found: on 26
            //             // and 27 the relaunch method is required, and on every level below 28 at
            //             // least one stop method must exist.
            //             val canRecreate = !(isOreo && relaunchMethod == null) &&
            //                 !(ActivityRecreateHelper.performStopFallbackMethod == null &&
            //                     ActivityRecreateHelper.performStopMethod == null)
            //             if (canRecreate) {
            //                 try {
            //                     val token = ActivityRecreateHelper.tokenField.get(target)
            //                     if (token != null) {
            //                         val mainThread = ActivityRecreateHelper.mainThreadField.get(target)
            //                         if (mainThread != null) {
            //                             val application: Application = target.application
            //                             val callbacks = ActivityRecreateHelper.RecreateCallbacks(target)
            //                             // The callbacks are registered before the relaunch so they
            //                             // can observe the activity being torn down and recreated.
            //                             application.registerActivityLifecycleCallbacks(callbacks)
            //                             val mainHandler = ActivityRecreateHelper.mainHandler
            //                             // Posted to the main handler, so the token binding runs
            //                             // after this branch returns rather than immediately.
            //                             mainHandler.post(TokenBindRunnable(callbacks, token))
            //                             try {
            //                                 if (isOreo) {
            //                                     relaunchMethod!!.invoke(
            //                                         mainThread, token, null, null, 0, false, null, null, false, false
            //                                     )
            //                                 } else {
            //                                     target.recreate()
            //                                 }
            //                             } finally {
            //                                 // Cleanup is posted in finally so the callbacks are
            //                                 // unregistered even when the relaunch throws.
            //                                 mainHandler.post(CallbacksCleanupRunnable(application, callbacks))
            //                             }
            //                             recreated = true
            //                         }
            //                     }
            //                 } catch (t: Throwable) {
            //                     // reflection failed; fall back to a plain recreate below
            //                 }
            //             }
            //         }
            //         // Reached on API 28 and above only if recreate() threw, and on older levels
            //         // whenever reflection was skipped, found a null token or main thread, or
            //         // failed.
            //         if (!recreated) {
            //             target.recreate()
            //         }
            //     }
            // }
            // OUT: an R8-merged emoji2 font loader: k_2, l_2, m_2, Tracing, TypefaceFactory and TypefaceFiles exist nowhere
            // 1 -> {
            //     target as k_2.b_2
            //     // A null h means there is nothing to deliver to, so the fetch is skipped entirely.
            //     synchronized(target.d) {
            //         if (target.h == null) return
            //     }
            //     try {
            //         val result = target.d()
            //         val resultCode = result.resultCode
            //         // Code 2 only enters the lock and leaves; it is still not 0, so the exception
            //         // below is thrown.
            //         if (resultCode == 2) {
            //             synchronized(target.d) {
            //             }
            //         }
            //         // Any non-zero code ends in the catch block, which reports the error through
            //         // h.
            //         if (resultCode != 0) {
            //             throw RuntimeException(
            //                 "fetchFonts result is not OK. ($resultCode)"
            //             )
            //         }
            //         val emojiMetadata: m_2 = try {
            //             Tracing.Sections.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
            //             val typeface: Typeface? = TypefaceFactory.impl.createFromFonts(
            //                 target.a, arrayOf(result), 0
            //             )
            //             val buffer: MappedByteBuffer? = TypefaceFiles.mapFile(target.a, result.uri)
            //             // Both the typeface and the mapped buffer are needed to build the
            //             // metadata; either being null is treated as a failure to open the file.
            //             if (buffer == null || typeface == null) {
            //                 throw RuntimeException("Unable to open file.")
            //             }
            //             try {
            //                 Tracing.Sections.begin("EmojiCompat.MetadataRepo.create")
            //                 // The inner trace section is closed before the outer one, keeping
            //                 // begin and end calls paired in nesting order.
            //                 m_2(
            //                     typeface, l_2.a(buffer)
            //                 )
            //             } finally {
            //                 Tracing.Sections.end()
            //             }
            //         } finally {
            //             Tracing.Sections.end()
            //         }
            //         synchronized(target.d) {
            //             // h is read again under the lock because it may have been cleared while
            //             // the fetch ran outside it.
            //             target.h?.b(emojiMetadata)
            //         }
            //         // b() runs on both the success and failure paths.
            //         target.b()
            //     } catch (t: Throwable) {
            //         synchronized(target.d) {
            //             target.h?.a(t)
            //         }
            //         target.b()
            //     }
            // }
            // OUT: WorkplaceEventsViewModel has no eventIdToOpen
            // 2 -> {
            //     target as WorkplaceEventsFragment
            //     if (!target.viewModel.eventIdToOpen.isNullOrBlank()) {
            //         target.openEventDetail(target.viewModel.eventIdToOpen!!)
            //         // Cleared after opening so the same event is not opened again the next time
            //         // this runs.
            //         target.viewModel.eventIdToOpen = null
            //     }
            // }
            // OUT: FragmentEventDetailBottomBinding has no scrollContainer or sectionLayoutE
            // 3 -> {
            //     target as EventDetailBottomFragment
            //     // Scrolls so the bottom edge of sectionLayoutE reaches the top of the scroll
            //     // container.
            //     target.binding!!.scrollContainer
            //         .scrollTo(0, target.binding!!.sectionLayoutE.bottom)
            // }
            4 -> {
                target as PersonOverviewFragment
                val shouldShow = !target.viewModel.nextCursor.isNullOrBlank()
                val adapter = target.adapter
                if (shouldShow) {
                    adapter?.addLoadingItem()
                } else {
                    adapter?.removeLoadingItem()
                }
            }
            // OUT: DravoDexBottomViewModel has no nextCursor; PersonOption and DravoDexAdapter's isLoadingVisible/removeLoading exist nowhere
            // 5 -> {
            //     target as DravoDexBottomFragment
            //     val hasCursor = !target.viewModel.nextCursor.isNullOrBlank()
            //     val adapter = target.adapter
            //     if (hasCursor) {
            //         adapter?.apply {
            //             if (!isLoadingVisible) {
            //                 // The flag keeps a second placeholder row from being added when this
            //                 // runs again while loading is already shown.
            //                 addOption(
            //                     option = PersonOption(id = UUID.randomUUID().toString())
            //                 )
            //             }
            //             isLoadingVisible = true
            //         }
            //     } else {
            //         adapter?.removeLoading()
            //     }
            // }
            // OUT: JalteRenFragment's args and adapter are private; JalteRenFragmentArgs has no nextCursor
            // 6 -> {
            //     target as JalteRenFragment
            //     // This case reads the cursor from args, not the view model like the other list
            //     // cases.
            //     if (!target.args.nextCursor.isNullOrBlank()) {
            //         target.adapter?.showLoading()
            //     } else {
            //         target.adapter?.hideLoading()
            //     }
            // }
            // OUT: VehiclesViewModel has no nextCursor; WorkplaceVehiclesAdapter has no loadingMore or removeLoading
            // 7 -> {
            //     target as VehiclesFragment
            //     val hasCursor = !target.viewModel.nextCursor.isNullOrBlank()
            //     val adapter = target.adapter
            //     if (hasCursor) {
            //         adapter?.apply {
            //             if (!loadingMore) {
            //                 addItem(
            //                     item = LoadingListItem(id = UUID.randomUUID().toString())
            //                 )
            //             }
            //             loadingMore = true
            //         }
            //     } else {
            //         adapter?.removeLoading()
            //     }
            // }
            // OUT: PermitLogLoadingItem exists nowhere; WorkplacePhonePermitLogsAdapter has no removeLoading
            // 8 -> {
            //     target as PhonePermitLogsBottomFragment
            //     val adapter = target.adapter
            //     if (target.viewModel.hasNextPage) {
            //         // No visibility flag is checked here, so each run with a next page adds
            //         // another placeholder.
            //         adapter?.addItem(
            //             item = PermitLogLoadingItem(id = UUID.randomUUID().toString())
            //         )
            //     } else {
            //         adapter?.removeLoading()
            //     }
            // }
            // OUT: ListenerHost exists nowhere (an R8-merged library lambda)
            // 9 -> {
            //     target as ListenerHost
            //     target.listeners.connectListener(
            //         CallbackDispatcher { target.trigger() }
            //     )
            // }
            // OUT: exoplayer's DefaultDrmSession is package-private (an R8-merged library lambda)
            // 10 -> {
            //     val drmSession = target as DefaultDrmSession
            //     drmSession.b(null)
            // }
            // OUT: ControllerHolder exists nowhere (an R8-merged library lambda)
            // 11 -> {
            //     target as ControllerHolder
            //     // The flag is set before release() so it is already true while release() runs.
            //     target.released = true
            //     target.release()
            // }
            // OUT: exoplayer ui's c_2 exists nowhere (an R8-merged library lambda)
            // 12 -> {
            //     target as c_2
            //     target.j()
            // }

            // OUT: DecimalInput exists nowhere
            // else -> {
            //     val watcher = target as DecimalInput.Watcher
            //     watcher.view.removeTextChangedListener(watcher)
            // }
            else -> {}
        }
    }
}
