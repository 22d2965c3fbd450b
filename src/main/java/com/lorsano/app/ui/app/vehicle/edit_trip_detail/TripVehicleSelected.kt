/*
 * Applies a vehicle pick by storing its id in the view model and showing its label in
 * listEmptyLabel. It then uses the vehicle's operatingHoursEvidence flag to show or hide the trip
 * mode, reloads trip types and sets isCompanyCar.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import kotlin.jvm.internal.Lambda
import app.vehicle.VehicleOption

internal class TripVehicleSelected(private val f: EditVehicleTripDetailBottomFragment) : Lambda<Unit>(1), (VehicleOption?) -> Unit {
    override fun invoke(p1: VehicleOption?) {
        val vehicle = p1
        if (vehicle != null) {
            f.viewModel.vehicleId = vehicle.id
            f.binding.listEmptyLabel.text = vehicle.label
            val hasOperatingHours = vehicle.operatingHoursEvidence
            // The single operatingHoursEvidence flag drives both setTripModeVisibility and
            // isCompanyCar, so the two always agree after a pick.
            f.setTripModeVisibility(hasOperatingHours)
            f.viewModel.loadTripTypesOptions()
            f.viewModel.isCompanyCar = hasOperatingHours
            // Only a vehicle without operating-hours evidence reloads the end odometer data.
            if (!hasOperatingHours) {
                // OUT: f.viewModel.resetTripData() exists nowhere, and nothing says which trip data it clears
                f.viewModel.loadVehicleTripOdometerEndData()
            }
        } else if (f.viewModel.pendingVehicleId.isNullOrBlank()) {
            // A null pick blanks the label only when no vehicle is preset. In both null cases
            // viewModel.vehicleId keeps its previous value.
            f.binding.listEmptyLabel.text = ""
        }
    }
}
