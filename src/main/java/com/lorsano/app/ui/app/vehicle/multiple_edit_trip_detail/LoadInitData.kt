/*
 * Loads the data needed to edit several trips at once. It shows loading, then starts two
 * concurrent network coroutines on the view model's scope and returns without waiting for either.
 * The first coroutine loads edit data for the located workplaces and publishes it or its error.
 * The second loads trip type options, but only when a trip id is set. Results reach the screen
 * through the view model's states via postValue, in either order.
 */
package com.lorsano.app.ui.app.vehicle.multiple_edit_trip_detail

import androidx.lifecycle.viewModelScope
import app.common.resource.DateUtils
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import extensions.hideLoading
import extensions.showLoading
import logging.ErrorLog
import app.trip.ApiDataForMultipleEditTrips
import app.trip.ApiMultipleEditTripsErrorResponse
import app.trip.ApiTripTypeOptions
import fc.MultipleEditTripDetailViewModel
import kotlinx.coroutines.async
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

internal suspend fun loadInitData(viewModel: MultipleEditTripDetailViewModel) {
  viewModel.loadingState.showLoading()

  // Starts as Loading so the variable holds a value before the network call replaces it inside the
  // first coroutine.
  var loadResult: NetworkResult<Any?> = NetworkResult(ResourceStatus.Loading)
  viewModel.viewModelScope.async(viewModel.dispatchers.network) {
    loadResult = viewModel.vehiclesApiManager.loadDataForMultipleTripsForEdit(viewModel.locatedWorkplaceIds)
    if (loadResult.dataState == ResourceStatus.Success) {
      val data = (loadResult.data as ApiDataForMultipleEditTrips).toDomain()
      val datetimeStart = data.datetimeStart
      // A missing start time falls back to the current time in the device's zone; otherwise
      // DateUtils parses the returned string.
      viewModel.selectedDateTime = if (datetimeStart == null)
        ZonedDateTime.now(ZoneId.systemDefault())
      else
        DateUtils.parseDateTimeSeconds(datetimeStart)

      viewModel.workplaceState.postValue(data)
      viewModel.loadingState.hideLoading()
    } else if (loadResult.dataState == ResourceStatus.Error) {
      val errorData = (loadResult.data as ApiMultipleEditTripsErrorResponse).toDomain()
      viewModel.saveState.postValue(errorData)
      viewModel.loadingState.hideLoading()
    } else {
      // Any status other than Success or Error, such as Loading, is forwarded unchanged and
      // loading is not hidden.
      viewModel.loadingState.postValue(loadResult)
    }
  }.invokeOnCompletion {
    ErrorLog.log(it)
    // A non-null cause means the coroutine failed or was cancelled, so loading is hidden and a
    // bare Error result is posted.
    if (it != null) {
      viewModel.loadingState.hideLoading()
      viewModel.loadingState.postValue(NetworkResult<Any?>(ResourceStatus.Error))
    }
  }

  viewModel.viewModelScope.async(viewModel.dispatchers.network) {
    // With no trip id, the options request is skipped entirely.
    val tripId = viewModel.tripId ?: return@async
    val result = viewModel.vehiclesApiManager.loadVehicleTripTypeOptions(tripId)
    if (result.dataState == ResourceStatus.Success) {
      viewModel.tripDetailState.postValue((result.data as ApiTripTypeOptions?)?.toDomain())
    } else {
      // Option failures go to loadingState, not saveState.
      viewModel.loadingState.postValue(result)
    }
  }.invokeOnCompletion { ErrorLog.log(it) }
}
