/*
 * Re-runs the fragment's initObservers only once mapReady is true, whatever value is passed in as
 * ready.
 */
package com.lorsano.app.ui.app.vehicle.trip_detail

internal class MapReadyRefresher(private val fragment: VehicleTripDetailBottomFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(ready: Boolean) {
        if (fragment.mapReady) {
            fragment.initObservers()
        }
    }
}
