/*
 * Adapts a lambda to the Consumer and ConsumerCallback interfaces, and both paths hand their
 * argument to the handler unchanged.
 */
package com.lorsano.app.services.location

import bo.Consumer
import com.lorsano.app.ui.app.vehicle.edit_trip_detail.EditVehicleTripDetailBottomFragment
import com.lorsano.app.ui.app.vehicle.multiple_edit_trip_detail.MultipleEditVehicleTripDetailBottomFragment
import tv.ConsumerCallback

internal class MultipleEditTripDetailConsumer(
    private val kind: Int,
    private val handler: (Any) -> Unit
) : Consumer<Any>,
    ConsumerCallback {
    override fun accept(`param`: Any) {
        // Only kinds 1 and 2 read the single-edit constant. Any other kind, including 3, 4 or 0,
        // takes the else branch. The handler gets param in every case.
        when (kind) {
            1 ->  {
                EditVehicleTripDetailBottomFragment.INITIAL_STATE
                handler(param)
            }
            2 ->  {
                EditVehicleTripDetailBottomFragment.INITIAL_STATE
                handler(param)
            }
            else ->  {
                MultipleEditVehicleTripDetailBottomFragment.DEFAULT_INDEX
                handler(param)
            }
        }
    }

    /**
     * Unlike accept, this callback does not depend on kind.
     */
    override fun b(`param`: Any) {
        handler(param)
    }
}
