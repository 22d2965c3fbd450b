/*
 * Logs a cancel-flow failure and posts the shared reference's current result to cancelOrderResult;
 * if the throw came before the API result was stored, the earlier value is posted.
 */
package com.lorsano.app.ui.app.workplace_detail.food.food_order.cancel_order

import app.food.CancelOrderViewModel
import kotlin.jvm.internal.Ref
import logging.ErrorLog
import app.common.resource.NetworkResult

internal class CancelOrderErrorHandler(
    private val viewModel: CancelOrderViewModel,
    private val result: Ref.ObjectRef<NetworkResult<Unit>>
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        ErrorLog.log(throwable)
        val response = result.element
        viewModel.cancelOrderResult.postValue(response)
    }

}
