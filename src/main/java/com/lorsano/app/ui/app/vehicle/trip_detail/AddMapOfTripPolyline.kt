package com.lorsano.app.ui.app.vehicle.trip_detail

import androidx.activity.P0
import clustering.MarkerGroupOverlay
import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment.RoadGeoPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLog
import mapoverlay.PolylineOverlay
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
        polyline.isActive = true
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
