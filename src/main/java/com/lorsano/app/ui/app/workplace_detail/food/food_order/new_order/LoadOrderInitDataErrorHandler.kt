/*
 * Logs a failure from loading order setup data, which may be null. It then posts the shared
 * reference's current result to resultEvent, so the raw network result still reaches observers
 * after an exception.
 */
package com.lorsano.app.ui.app.workplace_detail.food.food_order.new_order

import api.food.ApiOrderInitData
import app.factory.food.FoodOrderBottomViewModel
import kotlin.jvm.internal.Ref
import logging.ErrorLog
import app.common.resource.NetworkResult

internal class LoadOrderInitDataErrorHandler(
    private val viewModel: FoodOrderBottomViewModel,
    private val result: Ref.ObjectRef<NetworkResult<ApiOrderInitData>>
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        ErrorLog.log(throwable)
        val response = result.element
        viewModel.resultEvent.postValue(response)
    }

}
