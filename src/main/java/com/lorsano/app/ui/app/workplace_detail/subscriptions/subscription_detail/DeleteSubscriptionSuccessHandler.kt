/*
 * After a subscription is deleted, sets loadingEvent to null.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import app.subscription.SubscriptionDetailViewModel

internal class DeleteSubscriptionSuccessHandler(
    private val viewModel: SubscriptionDetailViewModel
) {

    fun execute() {
        // Assigned through value, not postValue, so it depends on the caller's switch to
        // dispatchers.main.
        viewModel.loadingEvent.value = null
    }

}
