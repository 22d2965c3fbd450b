/*
 * Deletes the subscription identified by selectedId within the current searchQuery and stores the
 * result in a shared holder. On Success it runs the success handler on dispatchers.main; other
 * results stay in the holder for the error handler.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.subscription.SubscriptionDetailViewModel

internal class DeleteSubscriptionAsync(
    private val asyncResult: Ref.ObjectRef<NetworkResult<Unit>>,
    private val viewModel: SubscriptionDetailViewModel
) {

    suspend fun execute() {
        // selectedId must be set before this runs, or the !! throws before any request is sent.
        asyncResult.element = viewModel.subscriptionsApiManager
            .deleteSubscription(viewModel.selectedId!!, viewModel.searchQuery)

        if (asyncResult.element.dataState == ResourceStatus.Success) {
            withContext(viewModel.dispatchers.main) {
                DeleteSubscriptionSuccessHandler(viewModel).execute()
            }
        }
    }

}
