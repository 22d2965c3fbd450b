package com.lorsano.app.ui.app.overview

import androidx.activity.j_2
import com.lorsano.app.services.vehicles.model.detail.PersonBridaZaData
import com.lorsano.app.utils.storagePermissions
import kotlin.jvm.internal.FunctionReferenceImpl
import app.navigation.overview.ActionOverviewToTripDetail

/**
 * Callable reference to OverviewFragment.navigateToLatestTrip; opens the latest trip detail, or
 * calls j_2.R0 on the activity when there is none.
 */
class OverviewNavigateToLatestTrip(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    OverviewFragment::class.java,
    "navigateToLatestTrip",
    "navigateToLatestTrip(Lcom/lorsano/app/services/vehicles/model/detail/PersonBridaZaData;)V",
    0
), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val fragment = receiver as OverviewFragment
        p1 as PersonBridaZaData?
        if (p1?.latestTrip != null) {
            val currentTrip = p1.latestTrip
            fragment.handleNavigation(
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
