/*
 * Runs EditVehicleTripDetailBottomFragment.saveTrip on the held fragment when called with no
 * arguments.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import kotlin.jvm.internal.Lambda

internal class SaveTripAction(private val f: EditVehicleTripDetailBottomFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        EditVehicleTripDetailBottomFragment.saveTrip(f)
    }
}
