/*
 * Sets the first fuel's full-tank switch from a loaded flag; a null flag leaves the switch as it
 * was.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel

private class FullTankFirstLoadedHandler(val receiver:VehicleFuelBottomSheetFragment) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        value?.let { ftful ->
            receiver.binding!!.firstFuelFullTankSwitch.isChecked = ftful
        }
    }
}
