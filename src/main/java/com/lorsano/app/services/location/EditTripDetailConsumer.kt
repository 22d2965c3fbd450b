/*
 * Adapts a Kotlin lambda to both the Consumer and ConsumerCallback interfaces. Both accept and b
 * pass their argument unchanged to the handler, and kind only decides which static value accept
 * reads first.
 */
package com.lorsano.app.services.location

import bo.Consumer
import com.lorsano.app.ui.app.vehicle.edit_trip_detail.EditVehicleTripDetailBottomFragment
import com.lorsano.app.ui.app.vehicle.multiple_edit_trip_detail.MultipleEditVehicleTripDetailBottomFragment
import com.lorsano.app.utils.storagePermissions
import tv.ConsumerCallback

internal class EditTripDetailConsumer(
    private val kind: Int,
    private val handler: (Any) -> Unit
) : Consumer<Any>,
    ConsumerCallback {
    /**
     * The callback path ignores kind and forwards param directly.
     */
    override fun b(`param`: Any) {
        LocationUpdatesService.blacklistedTags
        handler(param)
    }

    override fun accept(`param`: Any) {
        // Kinds 1 to 3 run the same branch. 4 has its own branch, and any other value, such as 0
        // or a negative number, falls to else. Every branch calls handler(param).
        when (kind) {
            1 ->  {
                EditVehicleTripDetailBottomFragment.INITIAL_STATE
                handler(param)
            }
            2 ->  {
                EditVehicleTripDetailBottomFragment.INITIAL_STATE
                handler(param)
            }
            3 ->  {
                EditVehicleTripDetailBottomFragment.INITIAL_STATE
                handler(param)
            }
            4 ->  {
                MultipleEditVehicleTripDetailBottomFragment.DEFAULT_INDEX
                handler(param)
            }
            else ->  {
                storagePermissions
                handler(param)
            }
        }
    }
}
