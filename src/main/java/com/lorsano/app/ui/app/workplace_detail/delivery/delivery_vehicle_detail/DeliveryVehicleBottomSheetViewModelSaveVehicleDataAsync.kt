/*
 * Sends the vehicle form to the delivery API, using saveVehicle with the selected id when
 * isInitialized is false and createVehicle otherwise. It stores the result in the shared
 * reference, which saveVehicleDataErrorHandler reads, then routes it by status.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery.delivery_vehicle_detail

import app.api.dto2.ApiVehicle
import app.api.dto2.VehicleDataEditErrorResponse
import app.api.dto2.VehicleEditBody
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import extensions.hideLoading
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.delivery.vehicle.DeliveryVehicleViewModel

public suspend fun DeliveryVehicleViewModel.saveVehicleDataAsync(
    data: Ref.ObjectRef<NetworkResult<Any>>,
    body: VehicleEditBody
) {
    data.element =
    if (!isInitialized) {
        deliveryApiManager.saveVehicle(
            workplaceId,
            selectedVehicle?.id.orEmpty(),
            body
        )
    } else {
        deliveryApiManager.createVehicle(
            workplaceId,
            body
        )
    }
    when (data.element.dataState) {
        ResourceStatus.Success -> {
            val vehicle = data.element.data as ApiVehicle
            // The event is assigned through value rather than postValue, so the assignment is made
            // on the main dispatcher.
            withContext(dispatchers.main) {
                vehicleSelectedEvent.value =
                vehicle.toVehicle()
            }
        }
        ResourceStatus.Error -> {
            // An error result carries a VehicleDataEditErrorResponse, which is converted for
            // uiState; only this branch hides the loading state.
            val response =
                (data.element.data as VehicleDataEditErrorResponse).toDomain()
            uiState.value = response
            resultState.hideLoading()
        }
        else -> resultState.value =
        data.element
    }
}
