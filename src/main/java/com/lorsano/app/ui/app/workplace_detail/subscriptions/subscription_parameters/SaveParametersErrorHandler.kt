/*
 * A callback that logs the throwable, which may be null, and posts the response last stored in the
 * shared reference to the view model's result.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters

import kotlin.jvm.internal.Ref
import logging.logError
import app.common.resource.NetworkResult

internal class SaveParametersErrorHandler(
   private val viewModel: SubscriptionParametersBottomViewModel,
   private val resultRef: Ref.ObjectRef<NetworkResult<Any?>>
) : (Throwable?) -> Unit {

   override fun invoke(it: Throwable?) {
      it.logError()
      viewModel.result.postValue(resultRef.element)
   }
}
