package com.lorsano.app.ui.app.vehicle.trip_detail

import org.osmdroid.views.MapController

/**
 * Throws once the view is destroyed, since binding is read with !!.
 */
internal fun VehicleTripDetailBottomFragment.zoomToCzech() {
    (binding!!.mapView.controller as MapController).e(VehicleTripDetailBottomFragment.DEFAULT_POINT)
}
