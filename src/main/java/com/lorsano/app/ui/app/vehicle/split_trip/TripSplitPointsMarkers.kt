/*
 * Creates one badge marker per road point, each with an info window showing its time and optional
 * speed, plus a click listener. The markers are put into a clusterer whose icon is the same circle
 * drawable tinted with the segment color. The clusterer's text size is zero, so cluster counts
 * don't show.
 */
package com.lorsano.app.ui.app.vehicle.split_trip

import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.views.overlay.Marker
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.split_trip.SplitTripBottomFragment.RoadGeoPoint
import app.map.MapInfoWindow
import listener.SplitTripMarkerClick

internal suspend fun addTripSplitPointMarkers(
    fragment: SplitTripBottomFragment,
    color: Int,
    points: ArrayList<RoadGeoPoint>,
    badgeMarkers: MutableList<RadiusMarkerClusterer>
) {
    val badgeMarkerDrawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_circle_full_wrap)
    val bitmapFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
    // A new drawable from the constant state, then mutate(), gives a private copy, so applying the
    // tint doesn't change other users of the resource.
    val badgeMarkerFinalDrawable = badgeMarkerDrawable?.constantState
        ?.newDrawable()
        ?.mutate()
        ?.apply { colorFilter = bitmapFilter }
    val badgeMarker = RadiusMarkerClusterer(fragment.requireContext()).apply {
        badgeMarkerFinalDrawable?.toBitmap()?.let { setIcon(it) }
        // OUT: i = 85, a field of the obfuscated clusterer that the osmbonuspack stand-in doesn't name
        textPaint.textSize = 0f
        // OUT: s = SplitTripBadgeListener(fragment): the badge's listener class exists nowhere
    }
    points.forEachIndexed { _, it ->
        val drawable = badgeMarkerDrawable?.constantState
            ?.newDrawable()
            ?.mutate()
        val marker = Marker(fragment.binding!!.mapView).apply {
            id = it.id
            position = it.geoPoint
            // Anchoring at the middle centers the circle on the point's position.
            setAnchor(0.5f, 0.5f)
            icon = drawable
            icon.colorFilter = bitmapFilter
            // A speed of exactly 0.0 leaves the speed line out of the info window.
            val speedText = if (it.speed != .0) {
                fragment.getString(R.string.vehicles_map_location_speed, it.speed.toString())
            } else null
            setInfoWindow(MapInfoWindow(fragment.binding!!.mapView, it.datetimePretty, null, speedText, null))
            setOnMarkerClickListener(SplitTripMarkerClick(fragment, it))
        }
        badgeMarker.add(marker)
        badgeMarkers.add(badgeMarker)
    }
}
