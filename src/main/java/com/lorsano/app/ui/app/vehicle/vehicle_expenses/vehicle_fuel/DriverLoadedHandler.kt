/*
 * Writes each loaded driver string straight into the text of the fragment's personValue.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel

private class DriverLoadedHandler(val receiver: VehicleFuelBottomSheetFragment) : (String) -> Unit  {
    override fun invoke(p1: String) {
        receiver.personValue.text = p1
    }
}
