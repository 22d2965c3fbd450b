/*
 * Predicate that accepts map overlays that are marker clusterers, polylines or single markers, and
 * rejects every other overlay type.
 */
package com.lorsano.app.ui.app.vehicle.split_trip

import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Overlay
import org.osmdroid.views.overlay.Polyline

internal val SPLIT_TRIP_OVERLAY_FILTER: (Overlay) -> Boolean = { item ->
    item is RadiusMarkerClusterer || item is Polyline || item is Marker
}
