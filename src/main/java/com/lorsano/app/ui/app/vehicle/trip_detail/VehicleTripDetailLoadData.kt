/*
 * Loads one vehicle trip's detail on the IO dispatcher and waits for it. A successful response
 * goes to uiEvents as a domain object localized by the server language tag. A failed one is stored
 * in tripDetailResult, which is reset beforehand and transformed afterwards.
 */
package com.lorsano.app.ui.app.vehicle.trip_detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import app.common.resource.ResourceStatus
import results.resetResult
import results.transformToResult
import tripdetail.TripDetailViewModel

internal suspend fun TripDetailViewModel.loadTripDetailData() {
    loading.l(false)
    tripDetailResult.resetResult()
    listOf(loadVehicleTripDetail()).map {
        // Registered before await, so a failure cause is logged even though await also rethrows
        // it.
        it.invokeOnCompletion(LoadDataErrorLogger)
        it.await()
    }
    tripDetailResult.transformToResult()
    loading.l(true)
}

internal fun TripDetailViewModel.loadVehicleTripDetail() = viewModelScope.async(dispatchers.io) {
    val response = vehiclesApiManager.loadVehicleMapTripDetail(vehicleId, tripId)
    if (response.dataState == ResourceStatus.Success) {
        val result = response.data
        uiEvents.l(result?.toDomain(server.getLanguageTag()))
    } else {
        tripDetailResult.l(response)
    }
}
