/*
 * Logs a failure of the create call and posts to resultEvent whatever result the shared holder
 * currently holds.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import api.subscription.ApiSubscription
import kotlin.jvm.internal.Ref
import logging.ErrorLog
import app.common.resource.NetworkResult
import app.subscription.SubscriptionDetailViewModel

internal class CreateNewSubscriptionErrorHandler(
    private val viewModel: SubscriptionDetailViewModel,
    private val asyncResult: Ref.ObjectRef<NetworkResult<ApiSubscription>>
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        // cause may be null; it is logged as given, and the post below runs either way.
        ErrorLog.log(cause)
        viewModel.resultEvent.postValue(asyncResult.element)
    }

}
