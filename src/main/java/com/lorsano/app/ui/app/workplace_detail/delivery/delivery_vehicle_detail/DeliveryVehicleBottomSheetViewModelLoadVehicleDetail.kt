/*
 * Fetches the selected vehicle by its id and the workplace id, then copies its type, model,
 * licence plate and identifier into the view model. If both partner and company are set, it posts
 * them as a Subcontractor, then loads vehicle types and waits for them. With no selected vehicle
 * it returns at once, and a non-success result goes to resultState.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery.delivery_vehicle_detail

import androidx.lifecycle.viewModelScope
import app.vehicle.ApiVehicle
import app.api.dto2.Subcontractor
import kotlinx.coroutines.async
import app.common.resource.ResourceStatus
import app.delivery.vehicle.DeliveryVehicleViewModel

public suspend fun DeliveryVehicleViewModel.loadVehicleDetail() {
    val vehicle =
        selectedVehicle ?: return
    val data =
        vehiclesApiManager.loadVehicle(vehicle.id, workplaceId)
    if (data.dataState == ResourceStatus.Success) {
        (data.data as ApiVehicle?)?.toVehicle(server.baseUrl()).let {
            selectedItemId = it?.typeVehicle.orEmpty()
            selectedItemName = it?.vehicleModel.orEmpty()
            message.postValue(it?.licencePlate)
            errorMessage.postValue(it?.vehicleIdentifier)
            // A vehicle that has only one of partner or company posts nothing to dialogState.
            if (it?.partner != null && it.company != null) {
                dialogState.postValue(
                        Subcontractor(
                            it.partner,
                            it.company,
                        ))
            }
            // Vehicle types are loaded only once the detail has been loaded successfully
            viewModelScope.async(dispatchers.network) { loadVehicleTypes() }.join()
        }
    } else {
        resultState.postValue(data)
    }
}
