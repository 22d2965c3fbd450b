/*
 * Fetches the subscription options for searchQuery. On Success it posts the converted options to
 * state; on any other status it posts the raw result to resultEvent.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import app.common.resource.ResourceStatus
import app.subscription.SubscriptionDetailViewModel

internal class LoadSubscriptionOptionsAsync(private val viewModel: SubscriptionDetailViewModel) {

    suspend fun execute() {
        val result = viewModel.subscriptionsApiManager
            .loadSubscriptionOptions(viewModel.searchQuery)

        if (result.dataState == ResourceStatus.Success) {
            // Null data on Success leads to null being posted.
            viewModel.state.postValue(result.data?.toDomain())
        } else {
            viewModel.resultEvent.postValue(result)
        }
    }

}
