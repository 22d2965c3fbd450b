/*
 * Closes the edit sheet by clearing the shared view model's data first and then dismissing the
 * fragment.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import kotlin.jvm.internal.Lambda

internal class CloseAction(private val f: EditVehicleTripDetailBottomFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        f.sharedViewModel.clearData()
        f.dismiss()
    }
}
