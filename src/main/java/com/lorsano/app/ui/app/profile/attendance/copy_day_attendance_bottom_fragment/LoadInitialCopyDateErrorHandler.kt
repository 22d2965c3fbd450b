package com.lorsano.app.ui.app.profile.attendance.copy_day_attendance_bottom_fragment

import api.attendance.InitCopyDateRequestBody
import logging.ErrorLog
import garvodor.CopyGarvoDorViewModel
import kotlin.jvm.internal.Ref
import app.common.resource.NetworkResult

// Logs the failure and publishes whatever result the initial-date request produced so far.
internal class LoadInitialCopyDateErrorHandler(
    private val viewModel: CopyGarvoDorViewModel,
    private val result: Ref.ObjectRef<NetworkResult<InitCopyDateRequestBody>>
) : (Throwable) -> Unit {
    /**
     * Runs when the initial-date load throws; the ref still holds any result stored before the
     * failure.
     */
    override fun invoke(throwable: Throwable) {
        ErrorLog.log(throwable)
        // Publishes on resultEvent, the same event the copy handler uses, so observers get
        // both kinds of failure there.
        viewModel.resultEvent.value = result.element
    }
}
