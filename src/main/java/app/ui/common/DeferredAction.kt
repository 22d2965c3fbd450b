package app.ui.common

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
// OUT: import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.SparseIntArray
// OUT: import android.view.Surface
import androidx.core.app.FrameMetricsAggregator
import com.lorsano.app.services.persons.model.MapUnitType
import com.lorsano.app.ui.base.BaseVehicleExpensesBottomSheetFragment
import com.lorsano.app.utils.hide
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
// OUT: import components.DeferredProvider
// OUT: import events.RendererEvents
// OUT: import com.google.firebase.inject.Deferred
// OUT: import javax.inject.Provider
// OUT: import io.sentry.SentryOptions
import java.lang.ref.WeakReference
// OUT: import location.MapLocation
import app.vehicle.Location2
import logging.ErrorLog
import org.osmdroid.views.overlay.Marker as BaseMarkerOverlay
// OUT: import messaging.IntentHandler
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapController
// OUT: import player.MediaFormat
// OUT: import player.VideoPlayer
// OUT: import render.RenderTarget
// OUT: import scheduling.DelegatingFuture
// OUT: import video.VideoSurfaceView

// Runs one of several deferred actions, chosen by kind, on target and argument.
public class DeferredAction : Runnable {
    val kind: Int
    val target: Any
    val argument: Any

    /**
     * Each kind expects its own target and argument types; a mismatch throws ClassCastException
     * when run.
     */
    public constructor(kind: Int, target: Any, argument: Any) : super() {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    override public fun run() {
        when (kind) {
            0 -> {
                run {
                    val fragment = target as BaseVehicleExpensesBottomSheetFragment
                    val location = argument as Location2
                    // Any map failure is logged and handed to the activity helper rather than
                    // crashing the sheet.
                    try {
                        fragment.mapView.invalidate()
                        val point = GeoPoint(location.latitude, location.longitude)
                        val controller = fragment.mapView.controller
                        // A missing controller skips zoom and centring, while the marker is still
                        // added.
                        if (controller != null) {
                            (controller as MapController).setZoom(15.0)
                        }
                        if (controller != null) {
                            (controller as MapController).setCenter(point)
                        }
                        fragment.locationOverlay = BaseMarkerOverlay(fragment.mapView)
                        val context: Context? = fragment.context
                        // Without a context the marker gets no icon.
                        fragment.locationOverlay.setIcon(if (context != null) androidx.activity.j_2.T(context, MapUnitType.VEHICLE, false) else null)
                        // Anchor 0.5 and 1 places the icon's bottom centre on the point.
                        fragment.locationOverlay.setAnchor(0.5f, 1f)
                        fragment.locationOverlay.setPosition(point)
                        fragment.mapView.overlays?.add(fragment.locationOverlay)
                        // Redrawn after adding the marker so it shows at once.
                        fragment.mapView.invalidate()
                        fragment.disabledOverlay.rootView.hide()
                    } catch (e: Exception) {
                        ErrorLog.log(e)
                        androidx.activity.j_2.J0(fragment.requireActivity())
                    }
                }
            }
            1 -> {
                run {
                    val service = target as JobInfoSchedulerService
                    val parameters = argument as JobParameters
                    // false means the job is finished and should not be rescheduled.
                    service.jobFinished(parameters, false)
                }
            }
            // OUT: an R8-merged exoplayer DRM lambda: drm.b_2 and its a_2 exist nowhere
            // 2 -> {
            //     run {
            //         val request = target as com.google.android.exoplayer2.drm.b_2.a_2
            //         val session = argument as com.google.android.exoplayer2.drm.b_2
            //         session.p(request.a, request.b)
            //     }
            // }
            // OUT: VideoSurfaceView and VideoPlayer (R8-merged exoplayer internals) exist nowhere
            // 3 -> {
            //     run {
            //         val view = target as VideoSurfaceView
            //         val texture = argument as SurfaceTexture
            //         // Old texture and surface are kept so they can be released only after the
            //         // player has moved to the new surface.
            //         val oldTexture: SurfaceTexture? = view.surfaceTexture
            //         val oldSurface: Surface? = view.surface
            //         view.surfaceTexture = texture
            //         val newSurface: Surface = Surface(texture).also { view.surface = it }
            //         view.videoComponent?.let { component ->
            //             val player = component as VideoPlayer
            //             player.checkThread()
            //             player.clearSurfaceListeners()
            //             player.checkThread()
            //             player.sendRendererMessage(2, 8, null)
            //             player.setSurface(newSurface, false)
            //             // Minus one for both sizes marks the surface size as unknown until it is
            //             // measured.
            //             player.onSurfaceSizeChanged(-1, -1)
            //         }
            //         oldTexture?.release()
            //         oldSurface?.release()
            //     }
            // }
            // OUT: RenderTarget exists nowhere (an R8-merged library lambda)
            // 4 -> {
            //     run {
            //         val renderTarget = argument as RenderTarget
            //         RenderTarget.Dispatcher.dispatch(renderTarget)
            //     }
            // }
            // OUT: RendererEvents and player.MediaFormat exist nowhere (R8-merged exoplayer internals)
            // 5 -> {
            //     run {
            //         val dispatcher = target as RendererEvents.EventDispatcher
            //         val format = argument as MediaFormat
            //         dispatcher.listener.onInputFormatChanged(format)
            //     }
            // }
            // OUT: components.DeferredProvider exists nowhere (an R8-merged Firebase lambda)
            // 6 -> {
            //     run {
            //         val provider = target as DeferredProvider<Any>
            //         val delegate = argument as Provider<Any>
            //         // Checked outside the lock, so a second call fails before touching the
            //         // handler.
            //         if (provider.delegate !== DeferredProvider.EMPTY) {
            //             throw IllegalStateException("provide() can be called only once.")
            //         }
            //         var handler: Deferred.DeferredHandler<Any>? = null
            //         // Handler and delegate are swapped under the provider's lock, and the handler
            //         // is called outside it, so it does not run while the lock is held.
            //         synchronized(provider) {
            //             handler = provider.handler
            //             provider.handler = null
            //             provider.delegate = delegate
            //         }
            //         // Assumes a handler was registered; with none this throws a
            //         // NullPointerException.
            //         handler!!.handle(delegate)
            //     }
            // }
            // OUT: scheduling.DelegatingFuture exists nowhere (an R8-merged library lambda)
            // 7 -> {
            //     run {
            //         val task = target as Runnable
            //         val completer = argument as DelegatingFuture.Completer
            //         // An exception from the task completes the future with that error instead of
            //         // leaving it to the thread.
            //         try {
            //             task.run()
            //         } catch (e: java.lang.Exception) {
            //             (completer as DelegatingFuture.CompleterImpl).setException(e)
            //         }
            //     }
            // }
            // OUT: messaging.IntentHandler exists nowhere (an R8-merged Firebase lambda)
            // 8 -> {
            //     run {
            //         val intent = argument as Intent
            //         IntentHandler.handleIntent(intent)
            //     }
            // }
            // OUT: io.sentry.u_2 exists nowhere (an R8-merged sentry lambda)
            // 9 -> {
            //     run {
            //         val hub = target as io.sentry.u_2
            //         val options = argument as SentryOptions
            //         hub.b(options.flushTimeoutMillis)
            //     }
            // }
            // OUT: io.sentry.android.core.b_2 and FrameMetricsAggregator.a_2 exist nowhere (R8-merged sentry internals)
            // 10 -> {
            //     run {
            //         val tracker = target as io.sentry.android.core.b_2
            //         val activity = argument as Activity
            //         val aggregatorImpl = tracker.a.a
            //         // One shared handler thread is started on first use and reused by all later
            //         // activities.
            //         if (FrameMetricsAggregator.a_2.e == null) {
            //             FrameMetricsAggregator.a_2.e = HandlerThread("FrameMetricsAggregator")
            //             FrameMetricsAggregator.a_2.e.start()
            //             val looper: Looper = FrameMetricsAggregator.a_2.e.looper
            //             FrameMetricsAggregator.a_2.f = Handler(looper)
            //         }
            //         // Only the 9 metric slots whose bit is set in the mask get a counter, and a
            //         // slot is created only once.
            //         for (i in 0..8) {
            //             if (aggregatorImpl.b[i] == null && aggregatorImpl.a and (1 shl i) != 0) {
            //                 aggregatorImpl.b[i] = SparseIntArray()
            //             }
            //         }
            //         activity.window.addOnFrameMetricsAvailableListener(aggregatorImpl.d, FrameMetricsAggregator.a_2.f)
            //         // Held weakly so tracking does not keep a closed activity alive.
            //         aggregatorImpl.c.add(WeakReference(activity))
            //     }
            // }
            // OUT: io.sentry.android.core.l_2 exists nowhere (an R8-merged sentry lambda)
            // else -> {
            //     run {
            //         val integration = target as io.sentry.android.core.l_2
            //         val hub = argument as io.sentry.u_2
            //         integration.c(hub)
            //     }
            // }
            else -> {}
        }
    }
}
