/*
 * Routes a click on the delivery screen to one of two bottom-sheet navigations, both keyed to the
 * view model's workplace id.
 */
package app.delivery.ui

import android.view.View
import com.lorsano.app.ui.app.workplace_detail.delivery.WorkplaceDeliveryFragment

class DeliveryNavClickListener(private val fragment: WorkplaceDeliveryFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            // Index 0 passes a null vehicle. Every other index, not just 1, goes to the detail
            // sheet.
            0 -> {
                // vehicle select
                fragment.navigateFromCurrent(
                    ActionDeliveryToVehicleBottom(
                        fragment.viewModel.workplaceId,
                        null
                    )
                )
            }

            else -> {
                // view delivery details
                fragment.navigateFromCurrent(
                    ActionDeliveryToDeliveryDetailBottom(
                        fragment.viewModel.workplaceId
                    )
                )
            }


        }
    }
}
