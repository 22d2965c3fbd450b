/*
 * Deletes the sender with the given id through the subscriptions API and keeps the result in a
 * shared holder. On Success it runs the success handler on dispatchers.main; any other status is
 * left in the holder for the error handler to report.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.subscription.SubscriptionDetailViewModel

internal class DeleteSenderAsync(
    private val asyncResult: Ref.ObjectRef<NetworkResult<Unit>>,
    private val viewModel: SubscriptionDetailViewModel,
    private val senderId: String
) {

    suspend fun execute() {
        asyncResult.element = viewModel.subscriptionsApiManager
            .deleteSender(senderId)

        // Only this status leads to a follow-up step; failures stay in the holder.
        if (asyncResult.element.dataState == ResourceStatus.Success) {
            withContext(viewModel.dispatchers.main) {
                DeleteSenderSuccessHandler(viewModel).execute()
            }
        }
    }

}
