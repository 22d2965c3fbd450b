package com.lorsano.app.ui.app.workplace_detail.phone_permits.add_phone_permit

import app.common.resource.NetworkResult
import app.factory.workplaces.AddPhonePermitViewModel
import app.mitatix.roles.ApiMitaTixRolesResponse
import logging.ErrorLog
import kotlin.jvm.internal.Ref

class LoadMitaTixRolesErrorHandler(
    private val viewModel: AddPhonePermitViewModel,
    private val result: Ref.ObjectRef<NetworkResult<ApiMitaTixRolesResponse>>
) : (Throwable) -> Unit {
    /**
     * The error is logged and then the last stored roles result is published. If the throw came
     * before the result was assigned, the ref still holds its earlier value.
     */
    override fun invoke(throwable: Throwable) {
        ErrorLog.log(throwable)
        viewModel.resultLiveData.value = result.element
    }
}
