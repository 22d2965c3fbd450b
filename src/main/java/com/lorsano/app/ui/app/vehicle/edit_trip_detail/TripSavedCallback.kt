/*
 * On a successful save, passes the success string to j_2.Z0, closes the sheet, then asks the
 * shared view model to refresh.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import androidx.activity.j_2
import com.lorsano.app.standalone.R

internal class TripSavedCallback(private val fragment: EditVehicleTripDetailBottomFragment) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        j_2.Z0(fragment.requireActivity(), R.string.successfully_saved)
        fragment.dismiss()
        fragment.sharedViewModel.triggerRefresh()
    }
}
