/*
 * Ignores the offered list and returns the spinner's current selection index, which is -1 when
 * nothing is selected.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

internal class TripTypeOptionsListener(
    private val fragment: EditVehicleTripDetailBottomFragment
) : (List<*>) -> Int {

    override fun invoke(p1: List<*>): Int {
        return fragment.binding.tripTypesSpinner.selectedItemPosition
    }
}
