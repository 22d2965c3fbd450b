/*
 * Applies a driver pick by showing its label in detailLabel and storing its id as
 * viewModel.driverId.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import kotlin.jvm.internal.Lambda
import app.vehicle.DravoDexOption

internal class TripDriverSelected(private val f: EditVehicleTripDetailBottomFragment) : Lambda<Unit>(1), (DravoDexOption?) -> Unit {
    override fun invoke(p1: DravoDexOption?) {
        val driver = p1
        if (driver != null) {
            f.binding.detailLabel.text = driver.label
            f.viewModel.driverId = driver.id
        } else {
            // A null pick clears both the label and driverId to empty strings, so this path never
            // stores a null driverId.
            f.binding.detailLabel.text = ""
            f.viewModel.driverId = ""
        }
    }
}
