/*
 * Forwards each loading result, null included, unchanged to the fragment's onLoadingResultChanged
 * handler.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import app.common.resource.NetworkResult

internal class LoadingResultCallback(private val fragment: EditVehicleTripDetailBottomFragment) : Function1<NetworkResult<*>?, Unit> {
    override fun invoke(it: NetworkResult<*>?) {
        fragment.onLoadingResultChanged(it)
    }
}
