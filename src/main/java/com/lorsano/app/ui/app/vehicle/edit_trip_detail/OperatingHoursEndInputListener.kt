/*
 * On non-null text, copies isVehicleChanged into isDriverChanged, then recomputes the
 * operating-hours total only while addressInput has focus.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

internal class OperatingHoursEndInputListener(
    private val fragment: EditVehicleTripDetailBottomFragment
) : (CharSequence?) -> Unit {

    override fun invoke(p1: CharSequence?) {
        if (p1 != null) {
            fragment.isDriverChanged = fragment.isVehicleChanged
            val binding = fragment.binding
            if (binding.addressInput.isFocused) {
                fragment.updateOperatingHoursTotal()
            }
        }
    }
}
