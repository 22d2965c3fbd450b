/*
 * Shows an updated vehicle name in listEmptyLabel. A null name is passed straight to the TextView,
 * which leaves the label empty.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

internal class VehicleNameChanged(private val receiver: EditVehicleTripDetailBottomFragment) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        (receiver as EditVehicleTripDetailBottomFragment).binding.listEmptyLabel.text = p1
    }
}
