package com.lorsano.app.ui.app.workplace_detail.phone_permits.add_phone_permit

import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.factory.workplaces.AddPhonePermitViewModel
import app.mitatix.roles.ApiMitaTixRolesResponse
import kotlin.jvm.internal.Ref

suspend fun loadMitaTixRolesAsync(
    viewModel: AddPhonePermitViewModel,
    result: Ref.ObjectRef<NetworkResult<ApiMitaTixRolesResponse>>
) {
    // An empty token requests the first page of roles. The result is stored in the ref so an error
    // handler can read it afterwards.
    result.element = viewModel.optionsApiManager.loadMitaTixRoles(
        workplaceId = viewModel.workplaceId,
        nextPageToken = ""
    )
    // Roles are replaced only on success. A success without data sets them to null.
    if (result.element.dataState == ResourceStatus.Success) {
        viewModel.mitaTixRoles.value = result.element.data?.toDomain()?.results
    }
}
