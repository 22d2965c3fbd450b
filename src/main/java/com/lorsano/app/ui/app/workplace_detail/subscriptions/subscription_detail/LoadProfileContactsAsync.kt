/*
 * Fetches profile contacts. On Success it converts them and posts them to dialogEvent; otherwise
 * it posts the raw result to resultEvent.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import app.common.resource.ResourceStatus
import app.subscription.SubscriptionDetailViewModel

internal class LoadProfileContactsAsync(private val viewModel: SubscriptionDetailViewModel) {

    suspend fun execute() {
        val result = viewModel.profileApiManager.loadProfileContacts()

        if (result.dataState == ResourceStatus.Success) {
            // A Success result with null data posts null.
            viewModel.dialogEvent.postValue(result.data?.toProfileContacts())
        } else {
            viewModel.resultEvent.postValue(result)
        }
    }

}
