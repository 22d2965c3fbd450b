/*
 * Shows the root layout when the flag is true; null or false changes nothing.
 */
package com.lorsano.app.ui.app.vehicle.trip_detail

import com.lorsano.app.utils.show

internal fun VehicleTripDetailBottomFragment.onAllDataLoaded(isAllDataLoaded: Boolean?) {
    isAllDataLoaded?.let { if (it) binding.rootLayout.show() }
}
