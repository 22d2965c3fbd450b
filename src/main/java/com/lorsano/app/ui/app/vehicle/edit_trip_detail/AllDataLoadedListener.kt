/*
 * Shows the root layout once the loaded flag arrives as true; false or null leaves visibility
 * unchanged.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import com.lorsano.app.utils.show

internal class AllDataLoadedListener(
    private val receiver: EditVehicleTripDetailBottomFragment
) : (Boolean?) -> Unit {

    override fun invoke(p1: Boolean?) {
        if (p1 == true) {
            receiver.binding.rootLayout.show()
        }
    }
}
