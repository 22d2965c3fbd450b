/*
 * Saves edited data for multiple trips and sends each outcome to a different view model state. On
 * success it clears events on the main dispatcher and hides loading. On error it posts the domain
 * error to saveState. Any other status goes to loadingState. The raw result is written into the
 * caller's ObjectRef so the caller can read it afterwards.
 */
package com.lorsano.app.ui.app.vehicle.multiple_edit_trip_detail

import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import extensions.hideLoading
import app.trip.ApiDataForMultipleEditTrips
import app.trip.ApiMultipleEditTripsErrorResponse
import fc.MultipleEditTripDetailViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

internal suspend fun saveNewOrExistingTripAsyncResult(result: Ref.ObjectRef<NetworkResult<Any?>>, viewModel: MultipleEditTripDetailViewModel, apiData: ApiDataForMultipleEditTrips) {
  result.element = viewModel.vehiclesApiManager.saveEditDataForMultipleTrips(viewModel.locatedWorkplaceIds, apiData)
  if ((result.element as NetworkResult<Any>).dataState == ResourceStatus.Success) {
    withContext(viewModel.dispatchers.main) {
      // events is set through value, which must run on the main thread, hence withContext; the
      // other states use postValue and can be updated from here.
      viewModel.events.value = null
    }
    viewModel.loadingState.hideLoading()
  } else if ((result.element as NetworkResult<Any>).dataState == ResourceStatus.Error) {
    val errorData = ((result.element as NetworkResult<Any>).data as ApiMultipleEditTripsErrorResponse).toDomain()
    viewModel.saveState.postValue(errorData)
    viewModel.loadingState.hideLoading()
  } else {
    viewModel.loadingState.postValue((result.element as NetworkResult<Any>))
  }
}
