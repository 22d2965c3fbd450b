/*
 * Hands every network result, whatever its payload type, to the fragment's handleResponse without
 * looking at it.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel

import app.common.resource.NetworkResult

private class LoadingResultHandler(private val receiver: VehicleFuelBottomSheetFragment) :
    (NetworkResult<*>) -> Unit {
    override fun invoke(result: NetworkResult<*>) {
        receiver.handleResponse(result)
    }
}
