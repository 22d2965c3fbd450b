/*
 * Starts refreshVehicles on the IO dispatcher in viewModelScope and then passes the vehicle to the
 * fragment. The refresh is not awaited, so it runs alongside onVehicleSelected.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import androidx.lifecycle.viewModelScope
import com.lorsano.app.services.delivery.model.Vehicle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VehicleSelectedListener(private val fragment: WorkplaceDeliveryFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The cast is to a non-null type, so a null value throws.
        val vehicle = p1 as Vehicle
        fragment.viewModel.run {
            viewModelScope.launch(Dispatchers.IO) { refreshVehicles() }
        }
        fragment.onVehicleSelected(vehicle)
    }
}
