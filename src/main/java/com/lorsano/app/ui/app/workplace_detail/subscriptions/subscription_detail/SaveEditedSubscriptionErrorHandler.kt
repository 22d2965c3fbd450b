/*
 * Logs a failure of the edit save and posts the holder's current result to resultEvent, regardless
 * of whether cause is null.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import kotlin.jvm.internal.Ref
import logging.ErrorLog
import app.common.resource.NetworkResult
import app.subscription.SubscriptionDetailViewModel

internal class SaveEditedSubscriptionErrorHandler(
    private val viewModel: SubscriptionDetailViewModel,
    private val asyncResult: Ref.ObjectRef<NetworkResult<Unit>>
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        // The cause is only logged; what resultEvent receives comes from the holder.
        ErrorLog.log(cause)
        viewModel.resultEvent.postValue(asyncResult.element)
    }

}
