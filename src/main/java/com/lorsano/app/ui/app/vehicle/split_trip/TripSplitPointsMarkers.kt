package com.lorsano.app.ui.app.vehicle.split_trip

import ad.a_2
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.split_trip.SplitTripBottomFragment.RoadGeoPoint
import app.map.MapInfoWindow
import listener.SplitTripBadgeListener
import listener.SplitTripMarkerClick
import wy.f_2

internal suspend fun addTripSplitPointMarkers(
    fragment: SplitTripBottomFragment,
    color: Int,
    points: ArrayList<RoadGeoPoint>,
    badgeMarkers: MutableList<a_2>
) {
    val badgeMarkerDrawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_circle_full_wrap)
    // One color filter is shared by the badge image and every marker, so all markers of a segment
    // match its line.
    val bitmapFilter = l2.a_2.a(color)
    val badgeMarkerFinalDrawable = badgeMarkerDrawable?.constantState
        ?.newDrawable()
        ?.mutate()
        ?.apply { colorFilter = bitmapFilter }
    val badgeMarker = a_2(fragment.requireContext()).apply {
        g = badgeMarkerFinalDrawable?.toBitmap()
        i = 85
        k.textSize = 0f
        s = SplitTripBadgeListener(fragment)
    }
    points.forEachIndexed { _, it ->
        val drawable = badgeMarkerDrawable?.constantState
            ?.newDrawable()
            ?.mutate()
        val marker = f_2(fragment.binding.mapView).apply {
            e = it.id
            k(it.geoPoint)
            h = 0.5f
            i = 0.5f
            j(drawable)
            f.colorFilter = bitmapFilter
            // A speed of exactly zero shows no speed line in the info window.
            val speedText = if (it.speed != .0) {
                fragment.getString(R.string.vehicles_map_location_speed, it.speed.toString())
            } else null
            d = MapInfoWindow(
                map = fragment.binding.mapView,
                line1 = it.datetimePretty,
                line2 = null,
                line3 = speedText,
                line4 = null,
            )
            l = SplitTripMarkerClick(fragment, it)
        }
        badgeMarker.d.add(marker)
        // The same badge is added once per point, so the list holds it as many times as there are
        // points.
        badgeMarkers.add(badgeMarker)
    }
}
