/*
 * On a vehicle edit click, navigates from the current destination with
 * ActionDeliveryToVehicleBottom, carrying the view model's workplace id and the clicked vehicle.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import com.lorsano.app.services.delivery.model.Vehicle
import app.delivery.ui.ActionDeliveryToVehicleBottom

internal class OnVehicleEditClick(
    private val fragment: WorkplaceDeliveryFragment
) : Function1<Vehicle, Unit> {

    override fun invoke(it: Vehicle) {
        fragment.navigateFromCurrent(
            ActionDeliveryToVehicleBottom(
                fragment.viewModel.workplaceId,
                it
            )
        )
    }
}
