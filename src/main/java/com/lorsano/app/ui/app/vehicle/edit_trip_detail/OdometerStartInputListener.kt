/*
 * On non-null text, recomputes the odometer total only while emailInput has focus, so text set
 * while another field is focused triggers nothing.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

internal class OdometerStartInputListener(
    private val fragment: EditVehicleTripDetailBottomFragment
) : (CharSequence?) -> Unit {
    override fun invoke(p1: CharSequence?) {
        if (p1 != null) {
            val binding = fragment.binding
            if (binding.emailInput.isFocused) {
                fragment.updateOdometerTotal()
            }
        }
    }
}
