/*
 * When invoked, writes the stored text into the fragment's emailInput field, replacing its
 * content.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

internal class PreviousOdometerValueSetter(
    private val fragment: EditVehicleTripDetailBottomFragment,
    private val text: String
) : () -> Unit {

    override fun invoke() {
        fragment.binding.emailInput.setText(text)
    }
}
