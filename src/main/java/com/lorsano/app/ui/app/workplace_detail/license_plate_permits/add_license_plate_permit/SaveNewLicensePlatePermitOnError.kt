/*
 * Handles a failed permit save by logging the throwable and posting the holder it shares with
 * saveNewLicensePlatePermitAsyncResult. If the API call threw before assigning it, the holder
 * still has its initial value.
 */
package com.lorsano.app.ui.app.workplace_detail.license_plate_permits.add_license_plate_permit

import kotlin.jvm.internal.Ref
import logging.ErrorLog
import app.common.resource.NetworkResult
import app.workplace.WorkplaceViewModel

class SaveNewLicensePlatePermitOnError(
    private val viewModel: WorkplaceViewModel,
    private val resultRef: Ref.ObjectRef<NetworkResult<Unit>>
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        ErrorLog.logError(t)
        viewModel.loadingResult.postValue(resultRef.element)
    }
}
