/*
 * Asks the attendance API to copy using the chosen date, the current date and the person id,
 * keeping the response in the shared Ref that CopyDateErrorHandler publishes if something throws.
 */
package com.lorsano.app.ui.app.profile.attendance.copy_day_attendance_bottom_fragment

import garvodor.CopyGarvoDorViewModel
import kotlin.jvm.internal.Ref
import org.threeten.bp.LocalDate
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

internal suspend fun copyDateResult(
    viewModel: CopyGarvoDorViewModel,
    result: Ref.ObjectRef<NetworkResult<Any>>,
    date: LocalDate
) {
    @Suppress("UNCHECKED_CAST")
    result.element = viewModel.attendanceApiManager.copyDate(date, viewModel.currentDate, viewModel.personId) as NetworkResult<Any>
    if (result.element.dataState == ResourceStatus.Success) {
        // Success publishes a new result without data; other statuses publish nothing here.
        viewModel.resultEvent.value = NetworkResult(dataState = ResourceStatus.Success)
    }
}
