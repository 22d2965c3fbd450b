/*
 * Fills the trip's start readings from loaded odometer data. The odometer value goes into
 * emailInput and the operating hours go into zipInput, the same fields SingleTripDataLoaded uses
 * for the start values.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import app.trip.VehicleTripOdometerData

internal class OdometerStartDataLoaded(private val receiver: EditVehicleTripDetailBottomFragment) : (VehicleTripOdometerData?) -> Unit {
    override fun invoke(p1: VehicleTripOdometerData?) {
        val f = receiver as EditVehicleTripDetailBottomFragment
        val odometerData = p1
        // Null or blank values are skipped, so the field keeps its current text. For example,
        // odometer "1200" with operating hours "" updates only emailInput.
        odometerData?.odometer?.takeIf {
            it.isNotBlank()
        }?.let {
            f.binding.emailInput.setText(it)
        }
        odometerData?.operatingHours?.takeIf {
            it.isNotBlank()
        }?.let {
            f.binding.zipInput.setText(it)
        }
    }
}
