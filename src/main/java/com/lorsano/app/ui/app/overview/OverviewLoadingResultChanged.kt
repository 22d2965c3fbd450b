package com.lorsano.app.ui.app.overview

import app.common.resource.NetworkResult
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable reference to OverviewFragment.onLoadingResultChanged; passes the result, possibly null,
 * to handleResult.
 */
class OverviewLoadingResultChanged(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    OverviewFragment::class.java,
    "onLoadingResultChanged",
    "onLoadingResultChanged(Lcom/lorsano/app/utils/NetworkResult;)V",
    0
), Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val networkResult = p0 as NetworkResult<*>?
        with(receiver as OverviewFragment) { handleResult(networkResult) }
    }
}
