/*
 * Clears navigationEvent at the end of a data load.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import app.subscription.SubscriptionDetailViewModel

internal class LoadDataResetNavigation(
    private val viewModel: SubscriptionDetailViewModel
) {

    fun execute() {
        // Set through value directly; LoadDataTask calls this within
        // withContext(dispatchers.main).
        viewModel.navigationEvent.value = null
    }

}
