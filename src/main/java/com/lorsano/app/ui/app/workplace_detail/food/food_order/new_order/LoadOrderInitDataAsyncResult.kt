/*
 * Fetches order setup data for the viewmodel's daily menu and meal and records the raw result in
 * the shared reference. On success, it posts that data converted with the currency unit.
 */
package com.lorsano.app.ui.app.workplace_detail.food.food_order.new_order

import api.food.ApiOrderInitData
import app.factory.food.FoodOrderBottomViewModel
import kotlin.jvm.internal.Ref
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

internal suspend fun loadOrderInitDataAsyncResult(
    result: Ref.ObjectRef<NetworkResult<ApiOrderInitData>>,
    viewModel: FoodOrderBottomViewModel
) {
    val loadResult = viewModel.foodApiManager.getFoodOrderInitData(
        viewModel.dailyMenuId,
        viewModel.mealId
    )
    result.element = loadResult
    if (loadResult.dataState == ResourceStatus.Success)
        // Null data posts null.
        viewModel.orderResultEvent.postValue(loadResult.data?.toOrderInitData(viewModel.currencyUnit))
}
