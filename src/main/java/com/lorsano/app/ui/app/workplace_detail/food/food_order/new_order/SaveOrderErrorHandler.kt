/*
 * Only logs a save-order failure; unlike the other handlers, it posts nothing.
 */
package com.lorsano.app.ui.app.workplace_detail.food.food_order.new_order

import logging.ErrorLog

internal object SaveOrderErrorHandler : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        ErrorLog.log(throwable)
    }

}
