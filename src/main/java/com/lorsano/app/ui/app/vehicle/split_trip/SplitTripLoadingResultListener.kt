/*
 * Forwards each loading-state NetworkResult, which may be null, to the fragment's
 * onLoadingResultChanged as a one-argument function.
 */
package com.lorsano.app.ui.app.vehicle.split_trip

import app.common.resource.NetworkResult

internal class SplitTripLoadingResultListener : Function1<NetworkResult<*>?, Unit> {
    private val receiver: SplitTripBottomFragment

    constructor(receiver: SplitTripBottomFragment) {
        this.receiver = receiver
    }

    override fun invoke(it: NetworkResult<*>?) = receiver.onLoadingResultChanged(it)
}
