package com.lorsano.app.ui.app.workplace_detail.phone_permits.add_phone_permit

import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.factory.workplaces.AddPhonePermitViewModel
import kotlinx.coroutines.withContext
import org.threeten.bp.ZonedDateTime
import kotlin.jvm.internal.Ref

suspend fun savePhonePermitAsync(
    viewModel: AddPhonePermitViewModel,
    result: Ref.ObjectRef<NetworkResult<Unit>>,
    personId: String?,
    note: String?,
    validFrom: ZonedDateTime?,
    validTo: ZonedDateTime?,
    phoneNumber: String?,
    permitNumber: String?
) {
    // The result is kept in the ref so SavePhonePermitErrorHandler can publish it if a later step
    // throws.
    result.element = viewModel.workplacesApiManager.saveNewPhonePermit(
        workplaceId = viewModel.workplaceId,
        personId = personId,
        note = note,
        validFrom = validFrom,
        validTo = validTo,
        phonePermitId = phoneNumber,
        permitNumber = permitNumber
    )
    // The save message is cleared only on success. The change is made on the main dispatcher, not
    // the caller's.
    if (result.element.dataState == ResourceStatus.Success) {
        withContext(viewModel.dispatchers.main) {
            viewModel.saveResult.message = null
        }
    }
}
