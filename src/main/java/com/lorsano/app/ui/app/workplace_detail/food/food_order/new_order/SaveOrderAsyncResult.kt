/*
 * Saves a new food order for the viewmodel's daily menu and meal and routes the outcome. Success
 * fires loadEvent, error posts the server message, and any other status posts the whole result to
 * resultEvent.
 */
package com.lorsano.app.ui.app.workplace_detail.food.food_order.new_order

import api.food.ApiSaveOrderRequestBody
import app.factory.food.FoodOrderBottomViewModel
import kotlinx.coroutines.withContext
import app.common.resource.ResourceStatus

internal suspend fun saveOrderAsyncResult(
    viewModel: FoodOrderBottomViewModel,
    body: ApiSaveOrderRequestBody
) {
    val saveResult = viewModel.foodApiManager.saveFoodOrder(
        viewModel.dailyMenuId,
        viewModel.mealId,
        body
    )
    when {
        saveResult.dataState == ResourceStatus.Success -> {
            // setValue runs inside the main dispatcher, so the event is set directly on that
            // thread.
            withContext(viewModel.dispatchers.main) {
                viewModel.loadEvent.setValue(null)
            }
        }
        saveResult.dataState == ResourceStatus.Error -> {
            withContext(viewModel.dispatchers.main) {
                viewModel.messageEvent.postValue(saveResult.message)
            }
        }
        else -> viewModel.resultEvent.postValue(saveResult)
    }
}
