package com.lorsano.app.ui.app.workplace_detail.weather

import app.common.resource.NetworkResult
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Registered under the name onLoadingResultChanged, but invoke forwards to handleResult, passing
 * null results through unchanged.
 */
private class LoadingResultChangedCallback(it: Any) :
    FunctionReferenceImpl(1, it, WorkplaceWeatherFragment::class.java,
        "onLoadingResultChanged", "onLoadingResultChanged(Lcom/lorsano/app/utils/NetworkResult;)V", 0), Function1<NetworkResult<*>?, Unit> {
    override fun invoke(p1: NetworkResult<*>?) {
        (this.receiver as WorkplaceWeatherFragment).handleResult(p1)
    }
}
