/*
 * Moves the trip detail map's center to the fragment's DEFAULT_POINT.
 */
package com.lorsano.app.ui.app.vehicle.trip_detail


internal fun VehicleTripDetailBottomFragment.zoomToCzech() {
    binding.mapView.controller.setCenter(VehicleTripDetailBottomFragment.DEFAULT_POINT)
}
