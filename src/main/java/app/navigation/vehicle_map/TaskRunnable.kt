package app.navigation.vehicle_map

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.activity.j_2
// OUT: import androidx.concurrent.futures.AbstractResolvableFuture
import app.map.MapInfoWindow
import app.workplace.vehicles2.VehicleMapLocation
import com.lorsano.app.ui.app.vehicle.vehicle_map.VehicleMapFragment
// OUT: import com.google.android.exoplayer2.audio.a_2
// OUT: import com.google.android.exoplayer2.drm.b_2
// OUT: import com.google.firebase.messaging.FirebaseMessaging
// OUT: import decoder.DecoderCounters
// OUT: import futures.CallableFuture
// OUT: import java.util.concurrent.Callable
// OUT: import java.util.concurrent.CopyOnWriteArrayList
// OUT: import listeners.ListenerHolder
// OUT: import listeners.ListenerUtil
import logging.ErrorLog
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapController
import org.osmdroid.views.overlay.Marker as BaseMarkerOverlay
// OUT: import tasks.ResultCallback
// OUT: import video.VideoSink

// Runs one of several deferred tasks, selected by kind.
class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    /**
     * kind picks the branch and fixes the runtime types expected of target and argument; a
     * mismatch throws ClassCastException.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                val mapUnit = target as VehicleMapLocation
                val vehicleMapFragment = argument as VehicleMapFragment
                val geoPoint: GeoPoint
                val baseMarkerOverlay: BaseMarkerOverlay
                val context: Context?
                try {
                    // Kind 0 centres the map on the vehicle at zoom 15 before the marker is built;
                    // any failure in setup is logged and passed to j_2.J0 instead of crashing.
                    geoPoint = GeoPoint(mapUnit.location!!.latitude, mapUnit.location.longitude)
                    val iMapController =
                        vehicleMapFragment.binding!!.mapView.controller
                    if (iMapController != null) {
                        (iMapController as MapController).setZoom((15.0).toDouble())
                    }
                    if (iMapController != null) {
                        (iMapController as MapController).setCenter((geoPoint))
                    }
                    baseMarkerOverlay = BaseMarkerOverlay(vehicleMapFragment.binding!!.mapView)
                    // Context may be null once the fragment is detached; the marker then gets no
                    // icon rather than failing.
                    context = vehicleMapFragment.context
                } catch (e3: java.lang.Exception) {
                    ErrorLog.log((e3))
                    j_2.J0(vehicleMapFragment.requireActivity())
                    return
                }
                try {
                    val icon: Drawable?
                    if (context != null) {
                        icon = j_2.T(
                            context,
                            mapUnit.mapUnitType,
                            mapUnit.location!!.isActual
                        )
                    } else {
                        icon = null
                    }
                    baseMarkerOverlay.setIcon(icon)
                    // An info window is attached only when the label is non-empty.
                    if (!mapUnit.label.isNullOrEmpty()) {
                        val mapView = vehicleMapFragment.binding!!.mapView
                        baseMarkerOverlay.setInfoWindow(
                            MapInfoWindow(
                                mapView,
                                mapUnit.label,
                                mapUnit.location!!.datetime,
                                mapUnit.location.description,
                                mapUnit.location.workplaceLabel
                            ))
                    }
                    // Anchor at horizontal centre and bottom edge, so the icon's tip sits on the
                    // coordinate.
                    baseMarkerOverlay.setAnchor(0.5f, 1.0f)
                    baseMarkerOverlay.setPosition(geoPoint)
                    val arrayList =
                        vehicleMapFragment.binding!!.mapView.overlays
                    if (arrayList != null) {
                        arrayList.add(baseMarkerOverlay)
                    }
                    // Redraw so the newly added overlay shows up.
                    vehicleMapFragment.binding!!.mapView.invalidate()
                } catch (e2: java.lang.Exception) {
                    ErrorLog.log((e2))
                    j_2.J0(vehicleMapFragment.requireActivity())
                }
            }

            // OUT: kinds 1 to 5 and the else are R8-merged library lambdas (listener registry, exoplayer decoder counters and
            // DRM, futures, FirebaseMessaging): ListenerUtil, ListenerHolder, DecoderCounters, VideoSink, CallableFuture and
            // ResultCallback exist nowhere; the libraries run their own
            // 1 -> {
            //     // Kind 1 adds the listener to the copy-on-write list, which is safe to iterate
            //     // while this runs.
            //     ListenerUtil.register(
            //         target as CopyOnWriteArrayList<ListenerHolder.Listener>,
            //         argument as ListenerHolder.Listener
            //     )
            // }
            //
            // 2 -> {
            //     val handler = target as a_2.a_3
            //     val decoderCounters = argument as DecoderCounters
            //     // Take the counters' lock once so pending updates are visible before reporting.
            //     synchronized(decoderCounters) {}
            //     handler.b.N(decoderCounters)
            // }
            //
            // 3 -> {
            //     val pair = target as b_2.a_2
            //     (argument as b_2).F(pair.a, pair.b)
            // }
            //
            // 4 -> {
            //     val handler2 = target as VideoSink.Handler
            //     val decoderCounters2 = argument as DecoderCounters
            //     // Take the counters' lock once so pending updates are visible before reporting.
            //     synchronized(decoderCounters2) {}
            //     handler2.listener.onDecoderCounters(decoderCounters2)
            // }
            //
            // // Kind 5 runs the callable and completes the future; a thrown exception completes it
            // // exceptionally instead.
            // 5 -> {
            //     val callable = target as Callable<*>
            //     val completer = argument as CallableFuture.Completer<*>
            //
            //     try {
            //         val result: Any? = callable.call()
            //         val future = (completer as CallableFuture.Resolver).outer
            //         // Completes the future, storing the null sentinel for a null result.
            //         val value: Any = result ?: AbstractResolvableFuture.A
            //         // The compare-and-set succeeds only if the future was still unset, so a result
            //         // is stored at most once and listeners are run only then.
            //         if (AbstractResolvableFuture.z.b(future, null, value)) {
            //             AbstractResolvableFuture.k(future)
            //         }
            //     } catch (e: Exception) {
            //         (completer as CallableFuture.Resolver).setException(e)
            //     }
            // }
            //
            // else -> {
            //     // Any kind beyond 5 is treated as the FirebaseMessaging case; errors from a() go
            //     // to onFailure.
            //     val firebaseMessaging = target as FirebaseMessaging
            //     val resultCallback = argument as ResultCallback<Any?>
            //     try {
            //         resultCallback.onSuccess(firebaseMessaging.a())
            //     } catch (e4: java.lang.Exception) {
            //         resultCallback.onFailure(e4)
            //     }
            // }
            else -> {}
        }
    }
}
