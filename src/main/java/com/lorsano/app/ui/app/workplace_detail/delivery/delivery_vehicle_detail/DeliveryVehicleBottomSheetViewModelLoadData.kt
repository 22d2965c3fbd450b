package com.lorsano.app.ui.app.workplace_detail.delivery.delivery_vehicle_detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import livedata.denotify
import livedata.notify
import logging.ErrorLog
import app.delivery.vehicle.DeliveryVehicleViewModel

/**
 * Runs one network job, chosen by isInitialized, and waits for it; resultState is notified before
 * the job and denotified after it.
 */
public suspend fun DeliveryVehicleViewModel.loadData() {
    loading.value = false

    resultState.notify()

    listOf(
        if (isInitialized) {
            viewModelScope.async(dispatchers.network) { loadVehicleTypes() }
        } else {
            viewModelScope.async(dispatchers.network) { loadVehicleDetail() }
        }
    )
        .map {
            // Logs the completion cause of the job; await below still rethrows a failure to the
            // caller.
            it.invokeOnCompletion { err->
                ErrorLog.log(err)
            }
            it.await()
        }

    resultState.denotify()
    loading.value = true
}
