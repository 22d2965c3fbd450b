/*
 * Callback that opens the detail screen of the latest trip when the given data has one. It
 * navigates from the current destination with the vehicle id, the latest trip id and a true flag.
 */
package com.lorsano.app.ui.app.overview

import androidx.activity.j_2
import app.trip.PersonBridaZaData
import com.lorsano.app.utils.storagePermissions
import app.navigation.overview.ActionOverviewToTripDetail

class OverviewNavigateToLatestTrip(private val receiver: Any) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val fragment = receiver as OverviewFragment
        p1 as PersonBridaZaData?
        if (p1?.latestTrip != null) {
            val currentTrip = p1.latestTrip
            // Null vehicle or trip ids become empty strings through orEmpty, so navigation still
            // runs with blank ids.
            fragment.navigateFromCurrent(
                ActionOverviewToTripDetail(
                    currentTrip.vehicleId.orEmpty(),
                    currentTrip.latestTripId.orEmpty(),
                    true
                )
            )
        } else {
            val permissions = storagePermissions
            j_2.R0(fragment.requireActivity())
        }
    }
}
