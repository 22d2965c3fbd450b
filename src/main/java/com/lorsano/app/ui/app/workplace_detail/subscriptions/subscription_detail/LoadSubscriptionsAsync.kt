/*
 * Fetches the subscriptions for searchQuery and, on Success, posts the converted list to
 * subscriptionList.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import app.common.resource.ResourceStatus
import app.subscription.SubscriptionDetailViewModel

internal class LoadSubscriptionsAsync(private val viewModel: SubscriptionDetailViewModel) {

    suspend fun execute() {
        val result = viewModel.subscriptionsApiManager
            .loadSubscriptions(viewModel.searchQuery)

        // No else branch: unlike its sibling loaders, this one does not post a non-Success result
        // to resultEvent.
        if (result.dataState == ResourceStatus.Success) {
            viewModel.subscriptionList.postValue(result.data?.map { it.toDomain() })
        }
    }

}
