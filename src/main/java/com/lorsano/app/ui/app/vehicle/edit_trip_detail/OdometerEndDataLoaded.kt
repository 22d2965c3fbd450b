/*
 * Fills the trip's end readings from loaded odometer data. The odometer value goes into nameInput
 * and the operating hours go into addressInput, the same fields SingleTripDataLoaded uses for the
 * end values.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import app.trip.VehicleTripOdometerData

internal class OdometerEndDataLoaded(private val receiver: EditVehicleTripDetailBottomFragment) : (VehicleTripOdometerData?) -> Unit {
    override fun invoke(p1: VehicleTripOdometerData?) {
        val f = receiver as EditVehicleTripDetailBottomFragment
        val odometerData = p1
        // Each value is written only when it is present and not blank, and the two are checked
        // separately. A whitespace-only odometer therefore keeps the existing nameInput text,
        // while valid operating hours are still applied.
        odometerData?.odometer?.takeIf {
            it.isNotBlank()
        }?.let {
            f.binding.nameInput.setText(it)
        }
        odometerData?.operatingHours?.takeIf {
            it.isNotBlank()
        }?.let {
            f.binding.addressInput.setText(it)
        }
    }
}
