/*
 * On non-null text, copies isVehicleChanged into isDriverChanged, then recomputes the odometer
 * total only while nameInput has focus.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

internal class OdometerEndInputListener(
    private val fragment: EditVehicleTripDetailBottomFragment
) : (CharSequence?) -> Unit {

    override fun invoke(p1: CharSequence?) {
        if (p1 != null) {
            fragment.isDriverChanged = fragment.isVehicleChanged
            val binding = fragment.binding
            if (binding.nameInput.isFocused) {
                fragment.updateOdometerTotal()
            }
        }
    }
}
