/*
 * Loads the sheet's data by running one load on the network dispatcher: vehicle types when
 * isInitialized is true, the vehicle detail otherwise. The load is framed by showing and hiding
 * resultState's loading state and by setting loading false, then true.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery.delivery_vehicle_detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import extensions.hideLoading
import extensions.showLoading
import logging.ErrorLog
import app.delivery.vehicle.DeliveryVehicleViewModel

public suspend fun DeliveryVehicleViewModel.loadData() {
    loading.value = false

    resultState.showLoading()

    listOf(
        if (isInitialized) {
            viewModelScope.async(dispatchers.network) { loadVehicleTypes() }
        } else {
            viewModelScope.async(dispatchers.network) { loadVehicleDetail() }
        }
    )
        .map {
            it.invokeOnCompletion { err->
                ErrorLog.log(err)
            }
            // Awaiting suspends until that single load has finished, so hideLoading and the
            // loading flag change come only after it.
            it.await()
        }

    resultState.hideLoading()
    loading.value = true
}
