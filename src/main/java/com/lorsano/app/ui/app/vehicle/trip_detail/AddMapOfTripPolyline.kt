package com.lorsano.app.ui.app.vehicle.trip_detail

import androidx.activity.P0
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer as MarkerGroupOverlay
import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment.RoadGeoPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLog
import org.osmdroid.views.overlay.Polyline as PolylineOverlay
import org.osmdroid.util.GeoPoint

@Throws(Exception::class)
public suspend fun VehicleTripDetailBottomFragment.addMapOfTripPolyline(
    polyline: PolylineOverlay,
    polylineColorInt: Int,
    geoPointArrayList: ArrayList<GeoPoint>,
    roadGeoPointList: ArrayList<RoadGeoPoint>,
    infoWindowMarkerList: MutableList<MarkerGroupOverlay>,
) {
    try {
        // Colors the polyline and sets its points before the markers are built.
        // OUT: polyline.isActive = true, a flag of the obfuscated polyline that osmdroid's Polyline doesn't name
        polyline.outlinePaint.color = polylineColorInt

        // assign points to polyline
        polyline.setPoints(geoPointArrayList)

        // Marker and info window views are built on the main thread even though the caller runs
        // this on IO.
        withContext(Dispatchers.Main) {
            addMapOfTripMarkers(polylineColorInt, roadGeoPointList, infoWindowMarkerList)
        }
    } catch (e: Exception) {
        ErrorLog.log(e)
        requireActivity().P0(e)
    }
}
