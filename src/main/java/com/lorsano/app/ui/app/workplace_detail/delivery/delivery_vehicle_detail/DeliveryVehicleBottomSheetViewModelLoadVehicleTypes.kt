/*
 * Fetches the vehicle types and posts them, mapped to domain objects, to vehicleList, where a null
 * list is posted as null; a non-success result is posted to resultState instead.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery.delivery_vehicle_detail

import app.api.dto2.VehicleType
import app.common.resource.ResourceStatus
import app.delivery.vehicle.DeliveryVehicleViewModel

public suspend fun DeliveryVehicleViewModel.loadVehicleTypes() {
    val data =
        deliveryApiManager.loadVehicleTypes()
    if (data.dataState == ResourceStatus.Success) {
        vehicleList.postValue(
            (data.data as List<VehicleType>?)?.map { it.toDomain() })
    } else {
        resultState.postValue(data)
    }
}
