/*
 * Creates a delivery for the view model's workplace and routes the result by status: success
 * publishes the converted delivery on the main dispatcher, error posts an error body and hides
 * loading, and any other status goes to loading state.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery.delivery_creation

import app.api.dto2.ApiDelivery
import app.api.dto2.ApiDeliveryBody
import app.api.dto2.ApiDeliveryCreateErrorBodyResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import utils.ListUtils
import delivery.navigation.DeliveryDetailViewModel as DeliveryDetailBottomSheetViewModel

internal suspend fun createDeliveryAsyncResult(
  viewModel: DeliveryDetailBottomSheetViewModel,
  request: ApiDeliveryBody,
  asyncResult: Ref.ObjectRef<NetworkResult<Any>>
) {
  // The result is kept in the caller's ref, so code holding that same ref can still read it after
  // this returns or throws.
  asyncResult.element =
    viewModel.deliveryApiManager.createDelivery(viewModel.workplaceId, request)
  when (asyncResult.element.dataState) {
    ResourceStatus.Success -> {
      // Converted before switching, only the publish runs on the main dispatcher
      val delivery = (asyncResult.element.data as ApiDelivery).toDelivery()
      withContext(viewModel.dispatchers.main) {
        viewModel.selectorEvent.value = delivery
      }
    }

    ResourceStatus.Error -> {
      // postValue can be called off the main thread, so no dispatcher switch is needed here.
      viewModel.uiState.postValue(
        (asyncResult.element.data as ApiDeliveryCreateErrorBodyResponse).toErrorBody())
      ListUtils.hideLoading(viewModel.loadingState)
    }

    else -> viewModel.loadingState.postValue(asyncResult.element)
  }
}
