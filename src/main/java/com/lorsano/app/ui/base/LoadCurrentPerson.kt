/*
 * Posts the current person's label to vehicleNameLiveData, taking it from the cached
 * vehicleDrivers when an entry with that id exists. Otherwise it queries optionsManager, which
 * also covers a null cache.
 */
package com.lorsano.app.ui.base

import app.common.resource.ResourceStatus

suspend fun BaseVehicleExpensesViewModel.loadCurrentPerson() {

    vehicleDrivers?.find { it.id == currentPersonId }?.let {
        vehicleNameLiveData.postValue(it.label)
    } ?: run {
        val result = optionsManager.loadVehicleDriver(currentPersonId)
        if (result.dataState == ResourceStatus.Success) {
            vehicleNameLiveData.postValue(result.data?.label)
        } else {
            resultLiveData.postValue(result)
        }
    }

}
