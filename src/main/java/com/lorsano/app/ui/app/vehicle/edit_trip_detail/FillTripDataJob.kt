/*
 * Waits one second on the caller's dispatcher, then sets the fragment's isVehicleChanged flag in a
 * coroutine launched on the main dispatcher.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.fillTripDataAfterDelay(fragment: EditVehicleTripDetailBottomFragment) {
    delay(1000)
    // launch returns at once, so the function may return before the flag is actually set.
    launch(Dispatchers.Main) {
        fragment.isVehicleChanged = true
    }
}
