/*
 * When a vehicle is picked, it is first handed to the fragment's onVehicleSelected, and the search
 * is cleared afterwards.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import com.lorsano.app.services.delivery.model.Vehicle

internal class OnVehicleItemSelected(
    private val fragment: WorkplaceDeliveryFragment
) : Function1<Vehicle, Unit> {

    override fun invoke(it: Vehicle) {
        fragment.onVehicleSelected(it)
        fragment.clearSearch()
    }
}
