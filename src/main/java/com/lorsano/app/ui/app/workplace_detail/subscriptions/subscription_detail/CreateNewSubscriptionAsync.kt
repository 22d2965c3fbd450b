/*
 * Sends a create-subscription request built from the view model's searchQuery and the given
 * request, and stores the NetworkResult in a shared holder that an error handler built on the same
 * holder can read. Only a Success result switches to dispatchers.main and runs the success
 * handler.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import api.subscription.ApiCreateSubscriptionRequest
import api.subscription.ApiSubscription
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.subscription.SubscriptionDetailViewModel

internal class CreateNewSubscriptionAsync(
    private val asyncResult: Ref.ObjectRef<NetworkResult<ApiSubscription>>,
    private val viewModel: SubscriptionDetailViewModel,
    private val request: ApiCreateSubscriptionRequest
) {

    suspend fun execute() {
        // Assigned before any status check, so the holder carries the failed result as well for
        // the error handler to post.
        asyncResult.element = viewModel.subscriptionsApiManager
            .createNewSubscription(viewModel.searchQuery, request)

        if (asyncResult.element.dataState == ResourceStatus.Success) {
            withContext(viewModel.dispatchers.main) {
                CreateNewSubscriptionSuccessHandler(viewModel, asyncResult).execute()
            }
        }
    }

}
