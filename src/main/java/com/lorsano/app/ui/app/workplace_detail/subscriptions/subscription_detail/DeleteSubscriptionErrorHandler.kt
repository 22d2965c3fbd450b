/*
 * Logs a failure of the subscription deletion and posts the holder's current result to
 * resultEvent.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import kotlin.jvm.internal.Ref
import logging.ErrorLog
import app.common.resource.NetworkResult
import app.subscription.SubscriptionDetailViewModel

internal class DeleteSubscriptionErrorHandler(
    private val viewModel: SubscriptionDetailViewModel,
    private val asyncResult: Ref.ObjectRef<NetworkResult<Unit>>
) : (Throwable?) -> Unit {

    /**
     * Runs the post even when cause is null, so the holder's result is reported as it stands.
     */
    override fun invoke(cause: Throwable?) {
        ErrorLog.log(cause)
        viewModel.resultEvent.postValue(asyncResult.element)
    }

}
