/*
 * When a loaded initial workplace has a non-null value, it is written into the list footer label;
 * otherwise the label keeps its current text.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import app.trip.VehicleTripInitialWorkplace

internal class TripInitWorkplaceLoadedCallback(private val fragment: EditVehicleTripDetailBottomFragment) : Function1<VehicleTripInitialWorkplace?, Unit> {
    override fun invoke(it: VehicleTripInitialWorkplace?) {
        it?.value?.let {
            fragment.binding.listFooterLabel.setText(it)
        }
    }
}
