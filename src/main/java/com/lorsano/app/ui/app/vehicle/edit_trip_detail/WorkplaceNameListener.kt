/*
 * Copies the received name into the footer label; null or whitespace-only values clear it to empty
 * text.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

internal class WorkplaceNameListener(
    private val receiver: EditVehicleTripDetailBottomFragment
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // A non-null value that is not a String throws ClassCastException here.
        val workplaceName = p1 as String?
        if (workplaceName.isNullOrBlank()) {
            receiver.binding.listFooterLabel.text = ""
        } else {
            receiver.binding.listFooterLabel.text = workplaceName
        }
    }
}
