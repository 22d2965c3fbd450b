/*
 * Builds one dot marker for each road point, tinted with the polyline colour, with an info window
 * showing the point's time and, when it is non-zero, its speed. All dots go into one
 * RadiusMarkerClusterer. That clusterer uses the same tinted dot as its icon, and its count text
 * is hidden with a zero text size. The clusterer is appended to the caller's list so the drawing
 * code can add it to the map. requireContext throws if the fragment is not attached.
 */
package com.lorsano.app.ui.app.vehicle.trip_detail

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.toBitmap
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer as MarkerGroupOverlay
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment.RoadGeoPoint
import app.map.MapInfoWindow
import org.osmdroid.views.overlay.Marker as BaseMarkerOverlay

@Throws(Exception::class)
public suspend fun VehicleTripDetailBottomFragment.addMapOfTripMarkers(
    polylineColorInt: Int,
    roadGeoPointList: ArrayList<RoadGeoPoint>,
    infoWindowMarkerList: MutableList<MarkerGroupOverlay>
) {
    val drawableMarker = ContextCompat.getDrawable(requireContext(), R.drawable.ic_circle_full_wrap)
    // SRC_ATOP keeps the drawable's alpha shape and replaces its colour with the polyline colour.
    val tintedDrawableMarker = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(polylineColorInt, BlendModeCompat.SRC_ATOP)
    // Using a mutated copy means the tint does not change the shared state of other drawables made
    // from this resource.
    val dotDrawableMarker = drawableMarker?.constantState?.newDrawable()?.mutate()?.apply {
        this.colorFilter = tintedDrawableMarker
    }

    val infoWindowMarker = MarkerGroupOverlay(requireContext()).apply {
        dotDrawableMarker?.toBitmap()?.let { setIcon(it) }
        // OUT: aniAlphaInt = 85 and infoWindow = MapViewInfoWindowBottomSheet(): the stand-in clusterer and that window class name neither
        this.textPaint.textSize = 0f
    }

    // markers for every point
    roadGeoPointList.forEachIndexed { index, roadPoint ->
        val dotMarker = BaseMarkerOverlay(binding.mapView)
        dotMarker.setPosition(
            roadPoint.geoPoint
        )
        dotMarker.setAnchor(0.5f, 0.5f)
        // Each marker gets its own mutated copy, so changing one marker's icon does not affect the
        // others.
        val copyDrawableForMarker = drawableMarker?.constantState?.newDrawable()?.mutate()
        dotMarker.setIcon(copyDrawableForMarker)
        dotMarker.icon.colorFilter = tintedDrawableMarker

        val speed = roadPoint.speed
        // For example, a speed of 42.5 becomes "42.5" inside the speed string resource, while
        // exactly 0.0 gives an empty string.
        val speedString = if (speed != 0.0) {
            val speedFormatted = speed.toString()
            getString(R.string.vehicles_map_location_speed, speedFormatted)
        } else ""

        // This passes the point's formatted time, the speed text and the no-op
        // CreateInfoWindowAction.
        dotMarker.setInfoWindow(MapInfoWindow(
            binding.mapView,
            roadPoint.datetimePretty,
            null,
            speedString,
            null,
            false,
            CreateInfoWindowAction
        ))
        // OUT: dotMarker.onMarkerClickListener = e_2(): the hub class e_2 is out of the build (the marker's own click shows its window)

        infoWindowMarker.add(dotMarker)
        infoWindowMarkerList.add(infoWindowMarker)
    }
}
