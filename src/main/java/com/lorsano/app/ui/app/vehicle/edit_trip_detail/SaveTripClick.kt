/*
 * Click-listener form of the save action: the clicked View is ignored and saveTrip runs on the
 * held fragment, as in SaveTripAction.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import android.view.View
import kotlin.jvm.internal.Lambda

internal class SaveTripClick(private val f: EditVehicleTripDetailBottomFragment) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        EditVehicleTripDetailBottomFragment.saveTrip(f)
    }
}
