/*
 * Loads the initial copy date for the view model's person and current date, keeping the response
 * in the Ref that LoadInitialCopyDateErrorHandler publishes on a throw.
 */
package com.lorsano.app.ui.app.profile.attendance.copy_day_attendance_bottom_fragment

import api.attendance.InitCopyDateRequestBody
import garvodor.CopyGarvoDorViewModel
import kotlin.jvm.internal.Ref
import app.common.resource.DateUtils
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

internal suspend fun loadInitialCopyDateResult(
    viewModel: CopyGarvoDorViewModel,
    result: Ref.ObjectRef<NetworkResult<InitCopyDateRequestBody>>
) {
    result.element = viewModel.attendanceApiManager.loadInitialDateForCopy(viewModel.personId, viewModel.currentDate)
    if (result.element.dataState == ResourceStatus.Success) {
        // Missing data or dayFrom gives null, which is still posted to messageEvent.
        val message: String? =
            result.element.data?.toInitCopyDateParams()?.dayFrom?.let { DateUtils.formatDateDotted(it) }
        viewModel.messageEvent.value = message
    }
}
