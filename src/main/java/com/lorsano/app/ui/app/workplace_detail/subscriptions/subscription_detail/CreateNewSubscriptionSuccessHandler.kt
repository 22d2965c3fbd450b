/*
 * Reports a newly created subscription by posting its id to messageEvent.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import api.subscription.ApiSubscription
import kotlin.jvm.internal.Ref
import app.common.resource.NetworkResult
import app.subscription.SubscriptionDetailViewModel

internal class CreateNewSubscriptionSuccessHandler(
    private val viewModel: SubscriptionDetailViewModel,
    private val asyncResult: Ref.ObjectRef<NetworkResult<ApiSubscription>>
) {

    fun execute() {
        // Requires the holder's data to be non-null, or the !! throws; CreateNewSubscriptionAsync
        // calls this only after a Success check.
        viewModel.messageEvent.postValue(asyncResult.element.data!!.id)
    }

}
