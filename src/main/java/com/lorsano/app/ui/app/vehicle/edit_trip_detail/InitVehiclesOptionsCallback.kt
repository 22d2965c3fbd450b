package com.lorsano.app.ui.app.vehicle.edit_trip_detail

internal class InitVehiclesOptionsCallback(private val fragment: EditVehicleTripDetailBottomFragment) : Function1<List<*>?, Unit> {
    /**
     * Results are received but never displayed; an empty list is tested and nothing happens either
     * way.
     */
    override fun invoke(it: List<*>?) {
        // The loaded options are only checked, nothing is shown for them
        if (it?.isEmpty() == true) {
        }
    }
}
