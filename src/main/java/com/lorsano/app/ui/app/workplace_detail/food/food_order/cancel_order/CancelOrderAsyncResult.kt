/*
 * Cancels the viewmodel's current food order through the API and stores the outcome in the shared
 * reference. On success or error, it emits a navigation or message event on the main dispatcher.
 */
package com.lorsano.app.ui.app.workplace_detail.food.food_order.cancel_order

import app.food.CancelOrderViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

internal suspend fun cancelOrderAsyncResult(
    result: Ref.ObjectRef<NetworkResult<Unit>>,
    viewModel: CancelOrderViewModel
) {
    // Throws if no current order is set, and only its id is sent.
    val foodOrderUI = viewModel.currentOrder!!
    val cancelResult = viewModel.foodApiManager.cancelFoodOrder(
        foodOrderUI.id
    )
    result.element = cancelResult
    if (cancelResult.dataState == ResourceStatus.Success) {
        withContext(viewModel.dispatchers.main) {
            viewModel.navigationEvents.setValue(null)
        }
    } else if (cancelResult.dataState == ResourceStatus.Error) {
        withContext(viewModel.dispatchers.main) {
            viewModel.messageEvents.setValue(null)
        }
    }
}
