/*
 * Shows each loaded price string as the text of the fragment's priceTextView.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel

private class PriceValueLoadedHandler(val receiver: VehicleFuelBottomSheetFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.priceTextView.text = p1
    }
}
