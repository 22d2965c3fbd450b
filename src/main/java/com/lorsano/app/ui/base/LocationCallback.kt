package com.lorsano.app.ui.base

import android.location.Location
import app.vehicle.Location2

/**
 * Wraps a platform Location as Location2 and pushes it into both the form and the shared model.
 */
internal class LocationCallback(
    private val fragment: BaseVehicleExpensesBottomSheetFragment
) : (Location) -> Unit {

    override fun invoke(location: Location) {
        val nonNullLocation = Location2(location.latitude, location.longitude, "", "")
        // OUT: updateLocationUi exists nowhere (no built expenses sheet has a location field to fill).
        // fragment.updateLocationUi(nonNullLocation)
        // The shared model update is posted to the map's queue, after the direct UI update.
        fragment.mapView.post {
            fragment.sharedViewModel.locationLiveData.value = nonNullLocation
        }
    }
}
