/*
 * Takes the first vehicle from an unfiltered trip-options query as the default, storing its id in
 * vehicleId and its label in personPhoneLiveData. A failed result goes to resultLiveData.
 */
package com.lorsano.app.ui.base

import app.common.resource.ResourceStatus

suspend fun BaseVehicleExpensesViewModel.loadDefaultVehicle() {

    val result = optionsManager.loadVehiclesForTripOptions(null, null, null)
    if (result.dataState == ResourceStatus.Success) {
        val model = result.data?.vehicles?.map { it.toModel() }?.firstOrNull()?.also {
            vehicleId = it.id
            personPhoneLiveData.postValue(it.label)
        }
        // A null or empty vehicle list clears vehicleId and posts an empty label.
        if (model == null) {
            vehicleId = null
            personPhoneLiveData.postValue("")
        }
    } else {
        resultLiveData.postValue(result)

    }
}
