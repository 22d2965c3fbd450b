/*
 * Saves changes to the subscription identified by selectedId, using searchQuery and the given
 * request, and stores the result in a shared holder. On Success it switches to dispatchers.main to
 * run the success handler; other statuses are left for the error handler.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import api.subscription.ApiCreateSubscriptionRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.subscription.SubscriptionDetailViewModel

internal class SaveEditedSubscriptionAsync(
    private val asyncResult: Ref.ObjectRef<NetworkResult<Unit>>,
    private val viewModel: SubscriptionDetailViewModel,
    private val request: ApiCreateSubscriptionRequest
) {

    suspend fun execute() {
        // selectedId must be set, or the !! throws before the request is made.
        asyncResult.element = viewModel.subscriptionsApiManager
            .saveEditedSubscription(viewModel.selectedId!!, viewModel.searchQuery, request)

        if (asyncResult.element.dataState == ResourceStatus.Success) {
            withContext(viewModel.dispatchers.main) {
                SaveEditedSubscriptionSuccessHandler(viewModel).execute()
            }
        }
    }

}
