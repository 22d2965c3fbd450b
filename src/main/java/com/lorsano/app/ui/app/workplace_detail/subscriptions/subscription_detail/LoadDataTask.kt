/*
 * Loads the whole subscription screen. It starts four independent loads together on the network
 * dispatcher, waits for all of them, then loads the single subscription detail only if selectedId
 * is set, and finally resets navigation on the main dispatcher. Each loader writes its own view
 * model field or reports to resultEvent, so the loads share no state with one another.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail

import androidx.lifecycle.viewModelScope
import extensions.showLoading
import extensions.hideLoading
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.subscription.SubscriptionDetailViewModel

internal class LoadDataTask(
    private val viewModel: SubscriptionDetailViewModel
) {

    suspend fun execute() {
        // isLoading is posted false at the start and true at the end, framing the whole sequence.
        viewModel.isLoading.postValue(false)
        showLoading(viewModel.resultEvent)

        // All four async calls are created before the first join, so they run concurrently;
        // forEach only waits for them in list order.
        listOf(
            viewModel.viewModelScope.async(viewModel.dispatchers.network) {
                LoadSubscriptionOptionsAsync(viewModel).execute()
            },
            viewModel.viewModelScope.async(viewModel.dispatchers.network) {
                LoadSubscriptionPersonsAsync(viewModel).execute()
            },
            viewModel.viewModelScope.async(viewModel.dispatchers.network) {
                LoadProfileContactsAsync(viewModel).execute()
            },
            viewModel.viewModelScope.async(viewModel.dispatchers.network) {
                LoadSubscriptionsAsync(viewModel).execute()
            }
        ).forEach { operation ->
            operation.join()
            // Registered after join, so for a finished job the handler runs right away.
            operation.invokeOnCompletion(LoadDataIgnoreErrorHandler)
        }

        // The detail is only loaded for an existing subscription
        viewModel.selectedId?.let {
            // Runs after the four loads finish; with selectedId set, five requests are made in
            // total, four in parallel and then this one. The result is joined, not awaited, so a
            // failure here is not rethrown.
            viewModel.viewModelScope.async(viewModel.dispatchers.network) {
                LoadSubscriptionDetailAsync(viewModel).execute()
            }.join()
        }

        // Switches to main because LoadDataResetNavigation assigns value directly.
        withContext(viewModel.dispatchers.main) {
            LoadDataResetNavigation(viewModel).execute()
        }
        hideLoading(viewModel.resultEvent)
        viewModel.isLoading.postValue(true)
    }

}
