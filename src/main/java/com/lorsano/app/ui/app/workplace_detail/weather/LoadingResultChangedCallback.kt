/*
 * Forwards each nullable loading result to handleResult on the receiver, cast to
 * WorkplaceWeatherFragment.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import app.common.resource.NetworkResult

private class LoadingResultChangedCallback(private val receiver: Any) :
    Function1<NetworkResult<*>?, Unit> {
    override fun invoke(p1: NetworkResult<*>?) {
        (this.receiver as WorkplaceWeatherFragment).handleResult(p1)
    }
}
