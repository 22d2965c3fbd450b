/*
 * Builds the trip map: the polyline points, colour and tinted point markers are prepared through
 * addMapOfTripPolyline, then the polyline, marker clusterers and geofence overlays are added to
 * the map and the camera is framed. If there is an end point but no start point and no speed
 * locations, the map zooms to that end point. Otherwise it fits a bounding box around the road
 * points and both endpoints. If the box has no latitude span, it zooms to the first road point
 * instead.
 */
package com.lorsano.app.ui.app.vehicle.trip_detail

import androidx.lifecycle.lifecycleScope
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer as MarkerGroupOverlay
import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment.RoadGeoPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.osmdroid.views.overlay.Marker as BaseMarkerOverlay
import org.osmdroid.views.overlay.Polyline as PolylineOverlay
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint

@Throws(Exception::class)
public suspend fun VehicleTripDetailBottomFragment.addMapOfTripDrawing(
    polyline: PolylineOverlay,
    infoWindowMarkerList: MutableList<MarkerGroupOverlay>,
    geofencePolygonList: List<BaseMarkerOverlay>,
    roadGeoPointList: ArrayList<RoadGeoPoint>,
    polylineColorInt: Int,
    geoPointList: ArrayList<GeoPoint>,
) {
    // add polyline and markers on a background dispatcher
    withContext(Dispatchers.IO) {
        // addMapOfTripPolyline switches back to the main dispatcher to build the markers, and it
        // catches and logs its own exceptions.
        addMapOfTripPolyline(
            polyline, polylineColorInt, geoPointList, roadGeoPointList, infoWindowMarkerList,
        )
    }

    // add all overlays
    binding.mapView.overlays.add(polyline)
    // osmdroid draws overlays in list order, so the polyline lies under the markers and geofences.
    binding.mapView.overlays.addAll(infoWindowMarkerList)
    binding.mapView.overlays.addAll(geofencePolygonList)

    // zoom to polyline end point
    if (getEndGeoPoint() != null && getStartGeoPoint() == null &&
        viewModel.uiEvents.value
            ?.locationsWithSpeed.isNullOrEmpty()
    ) {
        // This zooms to the end point and returns before any bounding box work.
        getEndGeoPoint()?.let {
            zoomToPoint(it)
            return
        }
        binding.mapView.controller.setZoom(7.5)
        lifecycleScope.launch { zoomToCzech() }
        return
    }

    var boundingBox: BoundingBox? = null
    if (viewModel.uiEvents.value != null) {

        // bounding box to contain all road nodes
        var north = Double.MIN_VALUE
        var east = Double.MIN_VALUE
        var south = Double.MAX_VALUE
        var west = Double.MAX_VALUE

        // This throws NoSuchElementException if the list is non-empty but no road point has a
        // geoPoint.
        val zoomPoint = if (roadGeoPointList.isNotEmpty()) {
            roadGeoPointList
                .first { it.geoPoint != null }
                .geoPoint
        } else null
        zoomPoint?.let {
            north = it.latitude
            east = it.longitude
            south = it.latitude
            west = it.longitude
        }

        // The order of the points does not matter here, because only their extremes are used; the
        // null endpoints are dropped at the filterNotNull below.
        val allPoints = ArrayList<GeoPoint?>().also { array ->
            if (viewModel.uiEvents.value != null) {
                array.addAll(roadGeoPointList.map { roadPoint -> roadPoint.geoPoint }.reversed())
            }
            array.addAll(arrayListOf<GeoPoint?>(getEndGeoPoint(), getStartGeoPoint()))
        }

        // Example: for latitudes 50.0 and 50.2 and longitudes 14.0 and 14.5, north is 50.2, south
        // is 50.0, east is 14.5 and west is 14.0.
        allPoints.filterNotNull().forEach { point ->
            if (point.latitude < south) {
                south = point.latitude
            }
            if (point.latitude > north) {
                north = point.latitude
            }

            if (point.longitude < west) {
                west = point.longitude
            }
            if (point.longitude > east) {
                east = point.longitude
            }
        }

        // a single distinct latitude means the trip collapses to its first point
        if (south == zoomPoint?.latitude && north == zoomPoint?.latitude) {
            zoomToPoint(zoomPoint!!)
        } else {
            // Enlarging the box by 1.2 leaves a margin, so the outermost points do not sit on the
            // screen edge.
            boundingBox = BoundingBox(north, east, south, west)
                .increaseByScale(1.2f)
        }
    }

    binding.mapView.controller.apply {
        if (boundingBox != null) {
            // The second argument is false, so the zoom is not animated. The centre is then set to
            // the box centre, computed with date-line handling.
            binding.mapView.zoomToBoundingBox(
                boundingBox,
                false
            )
            // OUT: (this as MapController).k(boundingBox.c(), boundingBox.e()): an obfuscated controller call osmdroid doesn't name
            setCenter(boundingBox.centerWithDateLine)
        }
    }

    // This forces a redraw after the overlays and camera have changed.
    binding.mapView.invalidate()
}
