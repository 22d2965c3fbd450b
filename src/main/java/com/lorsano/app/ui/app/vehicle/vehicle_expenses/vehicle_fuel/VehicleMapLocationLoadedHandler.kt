/*
 * Passes each loaded location (Location2, imported under the alias Location) to the fragment's
 * showLocation.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel

import app.vehicle.Location2 as Location

private class VehicleMapLocationLoadedHandler(val receiver: VehicleFuelBottomSheetFragment) : (Location) -> Unit {
    override fun invoke(p1: Location) {
        receiver.showLocation(p1)
    }

}
