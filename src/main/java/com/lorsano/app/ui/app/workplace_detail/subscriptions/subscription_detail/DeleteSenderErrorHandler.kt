/*
 * Logs a failure of the sender deletion, then posts the holder's current result, whatever its
 * status, to resultEvent.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import kotlin.jvm.internal.Ref
import logging.ErrorLog
import app.common.resource.NetworkResult
import app.subscription.SubscriptionDetailViewModel

internal class DeleteSenderErrorHandler(
    private val viewModel: SubscriptionDetailViewModel,
    private val asyncResult: Ref.ObjectRef<NetworkResult<Unit>>
) : (Throwable?) -> Unit {

    /**
     * cause is nullable, and resultEvent is posted whether or not it is null.
     */
    override fun invoke(cause: Throwable?) {
        ErrorLog.log(cause)
        viewModel.resultEvent.postValue(asyncResult.element)
    }

}
