package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel

import com.lorsano.app.services.workplaces.model.detail.Location

/**
 * Passes the loaded location to the fragment to display.
 */
private class VehicleMapLocationLoadedHandler(val receiver: VehicleFuelBottomSheetFragment) : (Location) -> Unit {
    override fun invoke(p1: Location) {
        receiver.showLocation(p1)
    }

}
