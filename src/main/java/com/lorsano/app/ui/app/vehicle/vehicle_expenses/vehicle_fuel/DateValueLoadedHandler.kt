/*
 * Passes each loaded date string unchanged to the fragment's setDateTime.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel

private class DateValueLoadedHandler(val receiver: VehicleFuelBottomSheetFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.setDateTime(p1)
    }
}
