/*
 * After a sender is deleted, sets errorEvent to null.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import app.subscription.SubscriptionDetailViewModel

internal class DeleteSenderSuccessHandler(
    private val viewModel: SubscriptionDetailViewModel
) {

    fun execute() {
        // Assigned through value rather than postValue; the caller runs this inside
        // withContext(dispatchers.main).
        viewModel.errorEvent.value = null
    }

}
