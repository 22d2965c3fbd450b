/*
 * A function-typed callback that takes an optional location and moves the fragment's osmdroid map
 * to it.
 */
package com.lorsano.app.ui.base

import android.location.Location
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapController

/** Centres the sheet's map on the device's last known location; without one nothing changes. */
internal class MapLocationCallback(private val fragment: BaseVehicleExpensesBottomSheetFragment) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        // For a non-null location the zoom is set to 15 before the map is centred on the point.
        location ?: return
        (fragment.mapView.controller as MapController).setZoom(15.0)
        (fragment.mapView.controller as MapController).setCenter(GeoPoint(location.latitude, location.longitude))
    }
}
