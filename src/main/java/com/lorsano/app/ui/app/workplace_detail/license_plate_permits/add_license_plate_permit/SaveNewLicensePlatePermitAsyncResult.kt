/*
 * Saves a new license plate permit for the view model's unit through the workplaces API and keeps
 * the result in the shared holder. If the save succeeds, it posts a null navigation event on the
 * main dispatcher.
 */
package com.lorsano.app.ui.app.workplace_detail.license_plate_permits.add_license_plate_permit

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import org.threeten.bp.ZonedDateTime
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.workplace.WorkplaceViewModel

suspend fun saveNewLicensePlatePermitAsyncResult(
    deferredRef: Ref.ObjectRef<NetworkResult<Unit>>,
    viewModel: WorkplaceViewModel,
    plateNumber: String,
    notes: String,
    validFrom: ZonedDateTime,
    validUntil: ZonedDateTime
) {
    deferredRef.element = viewModel.workplacesApiManager.saveNewLicensePlatePermit(
        workplaceId = viewModel.unitId,
        from = validFrom,
        to = validUntil,
        licensePlate = plateNumber,
        note = notes
    )

    // Only a Success status navigates. Any other status leaves the screen in place, with the
    // result still held in deferredRef.
    if (deferredRef.element.dataState == ResourceStatus.Success) {
        withContext(viewModel.dispatchers.main) {
            viewModel.navigationEvent.setValue(null)
        }
    }
}
