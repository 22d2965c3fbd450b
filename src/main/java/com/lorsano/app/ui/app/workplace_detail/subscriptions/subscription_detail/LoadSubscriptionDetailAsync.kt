/*
 * Loads the subscription for selectedId and searchQuery. On Success it posts the domain form to
 * subscriptionDetail; any other status goes to resultEvent.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import app.common.resource.ResourceStatus
import app.subscription.SubscriptionDetailViewModel

internal class LoadSubscriptionDetailAsync(private val viewModel: SubscriptionDetailViewModel) {

    suspend fun execute() {
        // Requires selectedId to be non-null; LoadDataTask starts this only inside its
        // selectedId?.let.
        val result = viewModel.subscriptionsApiManager
            .loadSubscription(viewModel.selectedId!!, viewModel.searchQuery)

        if (result.dataState == ResourceStatus.Success) {
            viewModel.subscriptionDetail.postValue(result.data?.toDomain())
        } else {
            viewModel.resultEvent.postValue(result)
        }
    }

}
