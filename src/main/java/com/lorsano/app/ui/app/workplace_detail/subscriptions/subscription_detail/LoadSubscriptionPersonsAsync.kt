/*
 * Fetches the persons for searchQuery and, on Success, posts them converted one by one with
 * toModel to items; other statuses go to resultEvent.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import app.common.resource.ResourceStatus
import app.subscription.SubscriptionDetailViewModel

internal class LoadSubscriptionPersonsAsync(private val viewModel: SubscriptionDetailViewModel) {

    suspend fun execute() {
        val result = viewModel.subscriptionsApiManager
            .loadSubscriptionPersons(viewModel.searchQuery)

        if (result.dataState == ResourceStatus.Success) {
            // Null data gives a null list, not an empty one.
            viewModel.items.postValue(result.data?.map { it.toModel() })
        } else {
            viewModel.resultEvent.postValue(result)
        }
    }

}
