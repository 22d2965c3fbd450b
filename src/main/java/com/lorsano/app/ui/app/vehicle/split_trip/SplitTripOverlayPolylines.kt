package com.lorsano.app.ui.app.vehicle.split_trip

import ad.a_2
import androidx.activity.j_2
import androidx.core.content.ContextCompat
import model.TripDetail
import wy.m_2

internal suspend fun buildSplitTripPolylines(
    fragment: SplitTripBottomFragment,
    tripSplitNumberPoints: List<Pair<List<List<Double>>?, Int>>,
    polylines: MutableList<m_2>,
    badgeMarkers: MutableList<a_2>
): Any? = try {
    // Each pair is one segment: its raw coordinates and a color resource used for both the line
    // and its markers.
    for (pair in tripSplitNumberPoints) {
        val color = ContextCompat.getColor(fragment.requireContext(), pair.second)
        val polyline = m_2()
        // Coordinates arrive as longitude then latitude, so index 1 becomes latitude; a null list
        // yields an empty segment.
        val tripPoints = SplitTripBottomFragment.reducePoints(60, pair.first ?: emptyList())
            .map { coordinates -> TripDetail.Point(latitude = coordinates[1], longitude = coordinates[0]) }
        val geoPoints = SplitTripBottomFragment.toGeoPoints(tripPoints)
        val splitPoints = SplitTripBottomFragment.toRoadGeoPoints(tripPoints)
        // Only trip points whose position exactly equals a point of this segment get markers, so
        // equal doubles are required.
        fragment.viewModel.tripLiveData.value?.let { tripDetail ->
            // Trip points that lie at the same position as a point of this segment
            val matchingPoints = SplitTripBottomFragment.toRoadGeoPoints(tripDetail.points ?: emptyList())
                .filter { point ->
                    splitPoints.find { splitPoint ->
                        splitPoint.geoPoint?.latitude == point.geoPoint?.latitude &&
                            splitPoint.geoPoint?.longitude == point.geoPoint?.longitude
                    } != null
                }
            fragment.addTripSplitPoints(color, ArrayList(matchingPoints), badgeMarkers)
            // The shared badge list is re-added for every segment and again after the loop, so the
            // same overlay can appear several times.
            fragment.binding.mapView.overlays.addAll(badgeMarkers)
        }
        polyline.h(geoPoints)
        polyline.p = true
        polyline.h.color = color
        polylines.add(polyline)
    }
    fragment.binding.mapView.overlays.addAll(polylines)
    fragment.binding.mapView.overlays.addAll(badgeMarkers)
    // Start and end markers go in last, so they are drawn above the segment lines and badges.
    fragment.viewModel.tripLiveData.value?.let { tripDetail ->
        val startEndMarkers = fragment.createStartEndMarkers(tripDetail)
        fragment.binding.mapView.overlays.addAll(startEndMarkers)
    }
} catch (exception: Exception) {
    logging.ErrorLog.log(exception)
    j_2.P0(fragment.requireActivity(), exception)
}
