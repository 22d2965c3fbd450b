/*
 * Writes a loaded driver name into the fragment's detailLabel.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

internal class DriverNameLoaded(private val receiver: EditVehicleTripDetailBottomFragment) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        val f = receiver as EditVehicleTripDetailBottomFragment
        val name = p1
        // A null name leaves the label as it is, but an empty string still overwrites it.
        if (name != null) {
            f.binding.detailLabel.text = name
        }
    }
}
