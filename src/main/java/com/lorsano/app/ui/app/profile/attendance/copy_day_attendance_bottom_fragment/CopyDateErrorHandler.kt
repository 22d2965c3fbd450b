package com.lorsano.app.ui.app.profile.attendance.copy_day_attendance_bottom_fragment

import logging.ErrorLog
import garvodor.CopyGarvoDorViewModel
import kotlin.jvm.internal.Ref
import app.common.resource.NetworkResult

// Logs the failure and publishes whatever result the copy request produced so far.
internal class CopyDateErrorHandler(
    private val viewModel: CopyGarvoDorViewModel,
    private val result: Ref.ObjectRef<NetworkResult<Any>>
) : (Throwable) -> Unit {
    /**
     * result.element holds whatever the request stored before the throw, so the published value
     * depends on how far the request got.
     */
    override fun invoke(throwable: Throwable) {
        ErrorLog.log(throwable)
        viewModel.resultEvent.value = result.element
    }
}
