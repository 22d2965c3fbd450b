/*
 * When invoked, writes the stored text into the fragment's zipInput field, replacing any current
 * content.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

internal class PreviousOperatingHoursValueSetter(
    private val fragment: EditVehicleTripDetailBottomFragment,
    private val text: String
) : () -> Unit {

    override fun invoke() {
        fragment.binding.zipInput.setText(text)
    }
}
