/*
 * Replaces the cached vehicleDrivers with the drivers for the given vehicle and query, mapped to
 * domain models. Null data sets the cache to null, and a failure keeps the cache.
 */
package com.lorsano.app.ui.base

import app.common.resource.ResourceStatus

suspend fun BaseVehicleExpensesViewModel.loadVehicleDrivers(vehicleId: String?, query: String?) {

    val result = optionsManager.loadVehicleDrivers(vehicleId, query)
    if (result.dataState == ResourceStatus.Success) {
        vehicleDrivers = result.data?.results?.map { it.toDomain() }
    } else {
        resultLiveData.postValue(result)
    }

}
