/*
 * Picks the drawable of each trip option button type; a null or unlisted type gets ic_trip_all.
 */
package com.lorsano.app.utils

import androidx.annotation.DrawableRes
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.overview.list.model.OverviewTripButtonType

/** Icon of a button of the overview's trip options block. */
@DrawableRes
fun getTripButtonIcon(type: OverviewTripButtonType?): Int = when (type) {
    // A new button type needs its own branch here, or it falls through to ic_trip_all.
    OverviewTripButtonType.ASSIGN_VEHICLE -> R.drawable.ic_trip_assign_vehicle
    OverviewTripButtonType.ASSIGN_VEHICLE_CANCEL -> R.drawable.ic_trip_assign_vehicle_cancel
    OverviewTripButtonType.NEW_TRIP -> R.drawable.ic_trip_new
    OverviewTripButtonType.LAST_TRIP -> R.drawable.ic_trip_last
    OverviewTripButtonType.ADD_LOADING_FUEL -> R.drawable.ic_trip_fuel
    OverviewTripButtonType.ADD_WASHING -> R.drawable.ic_trip_washing
    else -> R.drawable.ic_trip_all
}
