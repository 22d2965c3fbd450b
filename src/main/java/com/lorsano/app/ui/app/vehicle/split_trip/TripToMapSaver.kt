/*
 * Colors an existing polyline, sets its points and builds tinted badge markers for the skipped
 * road points. It doesn't add anything to the map view itself. Exceptions are logged and passed to
 * j_2.P0 with the activity rather than thrown.
 */
package com.lorsano.app.ui.app.vehicle.split_trip

import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.views.overlay.Polyline
import androidx.activity.j_2
import org.osmdroid.util.GeoPoint
import com.lorsano.app.ui.app.vehicle.split_trip.SplitTripBottomFragment.RoadGeoPoint

internal suspend fun applyTripToMap(
    mapPolylineWithPoints: Polyline,
    color: Int,
    geopoints: ArrayList<GeoPoint>,
    fragment: SplitTripBottomFragment,
    geopointsSkipped: ArrayList<RoadGeoPoint>,
    badgeMarkers: MutableList<RadiusMarkerClusterer>
) {
    try {
        // OUT: mapPolylineWithPoints.p = true, a flag of the obfuscated polyline that osmdroid's Polyline doesn't name
        mapPolylineWithPoints.outlinePaint.color = color
        mapPolylineWithPoints.setPoints(geopoints)
        // The resulting clusterers land in badgeMarkers for the caller to add to the map.
        addTripSplitPointMarkers(fragment, color, geopointsSkipped, badgeMarkers)
    } catch (exception: Exception) {
        logging.ErrorLog.log(exception)
        j_2.P0(fragment.requireActivity(), exception)
    }
}
