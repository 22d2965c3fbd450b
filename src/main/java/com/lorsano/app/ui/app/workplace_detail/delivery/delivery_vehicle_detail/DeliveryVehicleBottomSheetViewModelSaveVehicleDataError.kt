/*
 * Builds a completion handler that logs the throwable and publishes to resultState the result that
 * saveVehicleDataAsync last stored in the shared reference.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery.delivery_vehicle_detail

import kotlin.jvm.internal.Ref
import logging.ErrorLog
import app.common.resource.NetworkResult
import app.delivery.vehicle.DeliveryVehicleViewModel

public fun DeliveryVehicleViewModel.saveVehicleDataErrorHandler(
    data: Ref.ObjectRef<NetworkResult<Any>>
): Function1<Throwable?, Unit> =
    { err->
        ErrorLog.log(err)
        resultState.value =
        data.element
    }
