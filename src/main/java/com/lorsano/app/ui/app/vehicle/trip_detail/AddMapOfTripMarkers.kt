package com.lorsano.app.ui.app.vehicle.trip_detail

import androidx.activity.e_2
import clustering.MarkerGroupOverlay
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment.RoadGeoPoint
import compat.ContextHelper
import filters.ColorFilterHelper
import helpers.asBitmap
import infowindow.MapViewInfoWindowBottomSheet
import app.map.MapInfoWindow
import mapoverlay.BaseMarkerOverlay

/**
 * Builds one tinted dot marker per road point, all placed in a single marker group.
 */
@Throws(Exception::class)
public suspend fun VehicleTripDetailBottomFragment.addMapOfTripMarkers(
    polylineColorInt: Int,
    roadGeoPointList: ArrayList<RoadGeoPoint>,
    infoWindowMarkerList: MutableList<MarkerGroupOverlay>
) {
    val drawableMarker = ContextHelper.DrawableApi.getDrawable(requireContext(), R.drawable.ic_circle_full_wrap)
    val tintedDrawableMarker = ColorFilterHelper.createFilter(polylineColorInt)
    // A fresh mutated copy keeps the color filter off the shared drawable state, so other users of
    // the resource stay untinted.
    val dotDrawableMarker = drawableMarker?.constantState?.newDrawable()?.mutate()?.apply {
        this.colorFilter = tintedDrawableMarker
    }

    val infoWindowMarker = MarkerGroupOverlay(requireContext()).apply {
        this.image = dotDrawableMarker?.asBitmap()
        this.aniAlphaInt = 85
        this.textLabelPaint.textSize = 0f
        this.infoWindow = MapViewInfoWindowBottomSheet()
    }

    // markers for every point
    roadGeoPointList.forEachIndexed { index, roadPoint ->
        val dotMarker = BaseMarkerOverlay(binding.mapView)
        dotMarker.setPosition(
            roadPoint.geoPoint
        )
        dotMarker.anchorU = 0.5f
        dotMarker.anchorV = 0.5f
        // Each dot gets its own mutated copy so setting its color filter cannot leak into the
        // other markers or the shared resource.
        val copyDrawableForMarker = drawableMarker?.constantState?.newDrawable()?.mutate()
        dotMarker.setIcon(copyDrawableForMarker)
        dotMarker.icon.colorFilter = tintedDrawableMarker

        val speed = roadPoint.speed
        // A speed of exactly zero shows no speed line rather than a zero value.
        val speedString = if (speed != 0.0) {
            val speedFormatted = speed.toString()
            getString(R.string.vehicles_map_location_speed, speedFormatted)
        } else ""

        dotMarker.infoWindow = MapInfoWindow(
            binding.mapView,
            roadPoint.datetimePretty,
            null,
            speedString,
            null,
            false,
            CreateInfoWindowAction
        )
        dotMarker.onMarkerClickListener = e_2()

        infoWindowMarker.items.add(dotMarker)
        // The same group object is added once per point, so the list holds it as many times as
        // there are points.
        infoWindowMarkerList.add(infoWindowMarker)
    }
}
