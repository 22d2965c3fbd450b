package com.lorsano.app.ui.app.central_map

import android.content.Intent
import androidx.core.content.ContextCompat
import api.map.CentralMapData
import com.lorsano.app.standalone.R
// OUT: import app.dispatch.DispatchRunnable (exists nowhere)
import app.map.MapInfoWindow
// OUT: import intents.IntentHandler (exists nowhere)
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Polygon
// OUT: import results.ResultCallback (exists nowhere)
// OUT: import tasks.TaskDispatcher (exists nowhere)
// OUT: import tasks.TaskQueue.TaskCallback (exists nowhere)

class CentralMapTask(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Runnable {

    override fun run() {
        // Any kind other than 0 or 1 handles an intent. Each kind casts first, second and third to
        // fixed types, so a mismatched argument throws ClassCastException.
        when (kind) {
            0 -> taskAddPerimeters(first as BaseMapView, second as List<CentralMapData.CentralMapPerimeter>, third as CentralMapFragment)
            // OUT: 1 -> taskEnqueueWrapped(first as TaskDispatcher, second as Runnable, third as TaskCallback)
            // OUT: else -> taskIntentHandle(first as IntentHandler, second as Intent, third as ResultCallback)
            // (kinds 1 and 2: TaskDispatcher, TaskQueue, DispatchRunnable, IntentHandler and ResultCallback exist nowhere)
        }
    }

    // Replaces the perimeter polygons shown on the map with the given perimeters
    private fun taskAddPerimeters(
        view: BaseMapView,
        perimeters: List<CentralMapData.CentralMapPerimeter>,
        fragment: CentralMapFragment
    ) {
        view.invalidate()
        // Removes every Polygon overlay on the map, not only ones added here, so other polygon
        // overlays must not share this map view.
        view.overlays?.removeAll { it is Polygon }

        val polygons = perimeters.map { perimeter ->
            val polygon = Polygon()
            val points = perimeter.perimeter
            if (points.isNullOrEmpty()) {
                // A perimeter with no points and no latitude, longitude or radius maps to null and
                // is dropped by filterNotNull below.
                val latitude = perimeter.locationLatitude ?: return@map null
                val longitude = perimeter.locationLongitude ?: return@map null
                val radius = perimeter.radius ?: return@map null
                // Without explicit points the perimeter is drawn as a circle around its centre
                polygon.setPoints(Polygon.pointsAsCircle(GeoPoint(latitude, longitude), radius))
            } else {
                polygon.setPoints(points.map { GeoPoint(it.first, it.second) })
            }

            polygon.outlinePaint.color =
                ContextCompat.getColor(fragment.requireContext(), R.color.green_map_perimeter)
            polygon.outlinePaint.strokeWidth = 5.0f
            polygon.fillPaint.color =
                ContextCompat.getColor(fragment.requireContext(), R.color.green_map_perimeter)
            // Alpha 50 of 255 gives a fill of about 20% opacity, while the outline keeps the
            // colour's own alpha.
            polygon.fillPaint.alpha = 50

            // A null flag counts as false.
            val detectsPersons = perimeter.detectsPersons == true
            val detectsVehicles = perimeter.detectsVehicles == true
            // With neither flag set, no label is chosen and the info window shows no description.
            val labelRes = when {
                detectsPersons && detectsVehicles -> R.string.central_map_perimeter_detects_both
                detectsPersons -> R.string.central_map_perimeter_detects_persons
                detectsVehicles -> R.string.central_map_perimeter_detects_vehicles
                else -> null
            }
            val description = labelRes?.let { fragment.getString(it) }

            polygon.infoWindow = MapInfoWindow(view, perimeter.label, null, description, null, true) {
                fragment.onPerimeterInfoClicked(perimeter)
            }
            // Opens the info window where the polygon was tapped. Returning true consumes the tap
            // so overlays below do not get it.
            polygon.setOnClickListener { clicked, _, eventPos ->
                clicked.infoWindowLocation = eventPos
                clicked.showInfoWindow()
                true
            }
            polygon
        }

        val overlaysToAdd = polygons.filterNotNull()
        view.overlays?.addAll(overlaysToAdd)
    }

    // OUT: private fun taskEnqueueWrapped(dispatcher: TaskDispatcher, runnable: Runnable, callback: TaskCallback) {
    // OUT:     dispatcher.executor.execute(DispatchRunnable(9, runnable, callback))
    // OUT: }
    // OUT:
    // OUT: private fun taskIntentHandle(handler: IntentHandler, intent: Intent, callback: ResultCallback) {
    // OUT:     // The finally block sets the callback's result even if handleIntent throws, and the
    // OUT:     // exception still propagates.
    // OUT:     try {
    // OUT:         handler.handleIntent(intent)
    // OUT:     } finally {
    // OUT:         callback.setResult(null)
    // OUT:     }
    // OUT: }
}
