/*
 * After an edited subscription is saved, sets refreshEvent to null.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import app.subscription.SubscriptionDetailViewModel

internal class SaveEditedSubscriptionSuccessHandler(private val viewModel: SubscriptionDetailViewModel) {

    fun execute() {
        // Assigned through value rather than posted; SaveEditedSubscriptionAsync runs this on
        // dispatchers.main.
        viewModel.refreshEvent.value = null
    }

}
