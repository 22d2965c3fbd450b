/*
 * Fetches subscription parameters while loading shows on result, posting the mapped model to state
 * on success and the raw response to result otherwise.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters

import androidx.lifecycle.viewModelScope
import api.subscription.ApiSubscriptionParameters
import extensions.hideLoading
import extensions.showLoading
import kotlinx.coroutines.async
import app.common.resource.ResourceStatus

internal suspend fun SubscriptionParametersBottomViewModel.loadDataAsync() {
   result.showLoading()
   // An empty workplace id skips the request, so loading is shown and then hidden.
   if (workplaceId.isNotEmpty()) {
      val load = viewModelScope.async(dispatchers.io) {
         val result = subscriptionsApiManager.loadSubscriptionParameters(subscriptionId, workplaceId)
         if (result.dataState == ResourceStatus.Success) {
            state.postValue((result.data as ApiSubscriptionParameters?)?.toModel())
         } else {
            // Qualified because the local result shadows the view model's field.
            this@loadDataAsync.result.postValue(result)
         }
      }
      load.await()
   }
   result.hideLoading()
}
