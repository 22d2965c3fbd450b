/*
 * Writes a loaded odometer count into the tachometer field as decimal text; null leaves the field
 * untouched.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel

private class VehicleTachometerLoadedHandler(val receiver:VehicleFuelBottomSheetFragment) : (Int?) -> Unit {
    override fun invoke(p1: Int?) {
        p1?.let { count ->
            receiver.binding!!.tachometer.setText(count.toString())
        }
    }
}
