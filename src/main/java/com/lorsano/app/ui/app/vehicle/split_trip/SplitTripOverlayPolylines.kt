/*
 * Draws each trip segment as a colored polyline, and adds badge markers for the recorded trip
 * points that share a position with that segment. Finally it places start and end markers for the
 * whole trip. For each pair, the coordinate lists are sampled, turned into trip points and then
 * converted to plain and road map points. The badgeMarkers list is shared and grows across loop
 * iterations. Exceptions are logged and passed to j_2.P0 with the activity instead of propagating.
 */
package com.lorsano.app.ui.app.vehicle.split_trip

import app.trip.VehicleSplitTripDetail
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.views.overlay.Polyline
import androidx.activity.j_2
import androidx.core.content.ContextCompat

internal suspend fun buildSplitTripPolylines(
    fragment: SplitTripBottomFragment,
    tripSplitNumberPoints: List<Pair<List<List<Double>>?, Int>>,
    polylines: MutableList<Polyline>,
    badgeMarkers: MutableList<RadiusMarkerClusterer>
): Any? = try {
    for (pair in tripSplitNumberPoints) {
        // The second value of each pair is a color resource ID, resolved here to an ARGB int.
        val color = ContextCompat.getColor(fragment.requireContext(), pair.second)
        val polyline = Polyline()
        // Inner coordinate lists hold longitude first, so index 1 becomes latitude; a null list
        // yields no points.
        val tripPoints = fragment.sampleGeoPoints(60, pair.first ?: emptyList())
            .map { coordinates -> VehicleSplitTripDetail.TripPoint(latitude = coordinates[1], longitude = coordinates[0]) }
        val geoPoints = fragment.toGeoPoints(tripPoints)
        val splitPoints = fragment.toRoadGeoPoints(tripPoints)
        // Badge markers for a segment are made only when trip data has loaded.
        fragment.viewModel.tripData.value?.let { tripDetail ->
            // Trip points that lie at the same position as a point of this segment
            val matchingPoints = fragment.toRoadGeoPoints(tripDetail.tripPoints ?: emptyList())
                .filter { point ->
                    splitPoints.find { splitPoint ->
                        splitPoint.geoPoint?.latitude == point.geoPoint?.latitude &&
                            splitPoint.geoPoint?.longitude == point.geoPoint?.longitude
                    } != null
                }
            addTripSplitPointMarkers(fragment, color, ArrayList(matchingPoints), badgeMarkers)
            fragment.binding!!.mapView.overlays.addAll(badgeMarkers)
        }
        polyline.setPoints(geoPoints)
        // OUT: polyline.p = true, a flag of the obfuscated polyline that osmdroid's Polyline doesn't name
        polyline.outlinePaint.color = color
        polylines.add(polyline)
    }
    fragment.binding!!.mapView.overlays.addAll(polylines)
    fragment.binding!!.mapView.overlays.addAll(badgeMarkers)
    // osmdroid draws overlays in list order, so start and end markers added last appear above the
    // segments.
    fragment.viewModel.tripData.value?.let { tripDetail ->
        val startEndMarkers = fragment.createStartEndMarkers(tripDetail)
        fragment.binding!!.mapView.overlays.addAll(startEndMarkers)
    }
} catch (exception: Exception) {
    logging.ErrorLog.log(exception)
    j_2.P0(fragment.requireActivity(), exception)
}
