/*
 * Saves the parameters through the view model's API manager and stores the response in a shared
 * reference, so an error handler holding the same reference can report it; on success it clears
 * navigationEvents.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters

import api.subscription.ApiSubscriptionParameters
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

internal suspend fun CoroutineScope.saveParametersAsync(
   resultRef: Ref.ObjectRef<NetworkResult<Any?>>,
   viewModel: SubscriptionParametersBottomViewModel,
   parameters: ApiSubscriptionParameters,
) {
   resultRef.element = viewModel.subscriptionsApiManager.saveSubscriptionParameters(
      viewModel.subscriptionId,
      viewModel.workplaceId,
      parameters
   )
   if (resultRef.element.dataState == ResourceStatus.Success) {
      // Runs on the main dispatcher, whatever dispatcher the save ran on.
      withContext(viewModel.dispatchers.main) { viewModel.navigationEvents.value = null }
   }
}
