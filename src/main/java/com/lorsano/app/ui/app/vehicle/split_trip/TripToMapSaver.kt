package com.lorsano.app.ui.app.vehicle.split_trip

import ad.a_2
import androidx.activity.j_2
import org.osmdroid.util.GeoPoint
import wy.m_2
import com.lorsano.app.ui.app.vehicle.split_trip.SplitTripBottomFragment.RoadGeoPoint

internal suspend fun applyTripToMap(
    mapPolylineWithPoints: m_2,
    color: Int,
    geopoints: ArrayList<GeoPoint>,
    fragment: SplitTripBottomFragment,
    geopointsSkipped: ArrayList<RoadGeoPoint>,
    badgeMarkers: MutableList<a_2>
) {
    // Errors are reported and shown rather than thrown.
    try {
        mapPolylineWithPoints.p = true
        mapPolylineWithPoints.h.color = color
        mapPolylineWithPoints.h(geopoints)
        fragment.addTripSplitPoints(color, geopointsSkipped, badgeMarkers)
    } catch (exception: Exception) {
        logging.ErrorLog.log(exception)
        j_2.P0(fragment.requireActivity(), exception)
    }
}
