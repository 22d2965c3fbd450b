/*
 * Animates the fragment's map to the stored point when invoked, and needs the fragment's binding
 * present.
 */
package com.lorsano.app.ui.app.vehicle.split_trip

import org.osmdroid.util.GeoPoint

class SplitTripMapZoom(
    private val fragment: SplitTripBottomFragment,
    private val point: GeoPoint
) {

    operator fun invoke() {
        with(fragment) {
            binding!!.mapView.controller.animateTo(point)
        }
    }
}
