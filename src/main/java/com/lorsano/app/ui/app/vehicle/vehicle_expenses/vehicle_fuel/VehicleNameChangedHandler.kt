/*
 * Forwards each new vehicle name string unchanged to the fragment's onVehicleNameChanged.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel

private class VehicleNameChangedHandler(val receiver:VehicleFuelBottomSheetFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.onVehicleNameChanged(p1)
    }

}
