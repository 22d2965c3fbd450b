package com.lorsano.app.ui.app.workplace_detail.phone_permits.add_phone_permit

import app.common.resource.NetworkResult
import app.factory.workplaces.AddPhonePermitViewModel
import logging.ErrorLog
import kotlin.jvm.internal.Ref

class SavePhonePermitErrorHandler(
    private val viewModel: AddPhonePermitViewModel,
    private val result: Ref.ObjectRef<NetworkResult<Unit>>
) : (Throwable) -> Unit {
    /**
     * The error is logged and then whatever save result the ref holds at that moment is published.
     */
    override fun invoke(throwable: Throwable) {
        ErrorLog.log(throwable)
        viewModel.resultLiveData.value = result.element
    }
}
