/*
 * Logs a failure from delivery creation and posts to the loading state whatever result the shared
 * ref holds.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery.delivery_creation

import logging.ErrorLog
import kotlin.jvm.internal.Ref
import app.common.resource.NetworkResult
import delivery.navigation.DeliveryDetailViewModel as DeliveryDetailBottomSheetViewModel

internal class CreateDeliveryErrorHandler(
  private val viewModel: DeliveryDetailBottomSheetViewModel,
  private val asyncResult: Ref.ObjectRef<NetworkResult<Any>>
) : (Throwable?) -> Unit {
  override fun invoke(it: Throwable?) {
    ErrorLog.d(it)
    // If the create call threw before assigning the ref, this posts the ref's earlier value.
    viewModel.loadingState.postValue(asyncResult.element)
  }
}
