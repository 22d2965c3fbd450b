/*
 * Callback that casts the emitted value to a nullable network result and hands it, null included,
 * to the fragment's onLoadingResultChanged.
 */
package com.lorsano.app.ui.app.overview

import app.common.resource.NetworkResult

class OverviewLoadingResultChanged(private val receiver: Any) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val networkResult = p0 as NetworkResult<*>?
        with(receiver as OverviewFragment) { onLoadingResultChanged(networkResult) }
    }
}
