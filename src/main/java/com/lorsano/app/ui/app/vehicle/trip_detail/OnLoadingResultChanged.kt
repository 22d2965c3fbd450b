/*
 * Forwards every loading result, whatever its payload type, to handleResponse.
 */
package com.lorsano.app.ui.app.vehicle.trip_detail

import app.common.resource.NetworkResult

internal fun VehicleTripDetailBottomFragment.onLoadingResultChanged(result: NetworkResult<*>) {
    handleResponse(result)
}
