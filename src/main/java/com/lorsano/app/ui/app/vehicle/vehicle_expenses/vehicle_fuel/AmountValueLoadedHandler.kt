package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel

/**
 * Puts the loaded amount text into the first fuel's amount input.
 */
internal class AmountValueLoadedHandler(val receiver: VehicleFuelBottomSheetFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.binding!!.firstFuelAmount.setText(p1)
    }
}
