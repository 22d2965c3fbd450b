/*
 * Creates a shift through the attendance API and stores the outcome in the view model's errors
 * holder: success with converted shift params, or an error with the response message.
 */
package com.lorsano.app.ui.app.profile.attendance.new_shift_bottom_fragment

import app.common.resource.NetworkResult
import app.shift.NewShiftViewModel
import app.common.resource.ResourceStatus
import org.threeten.bp.LocalDate

suspend fun NewShiftViewModel.createNewShiftAsyncResult(
    date: LocalDate,
    shiftTypeId: String
) {
    // Without a workplace id, the user id from secure storage is sent instead.
    val workplaceId = workplaceId ?: secureDataSource.getUserId()
    // invoke the API method
    val response = attendanceApiManager.createNewShift(
        shiftTypeId, workplaceId, date
    )

    when (response.dataState) {
        ResourceStatus.Success -> {
            errors.value = NetworkResult(dataState = ResourceStatus.Success, data = response.data?.toCreateShiftParams())
        }
        else -> {
            // Something went wrong - post an error result carrying the message
            errors.value = NetworkResult(dataState = ResourceStatus.Error, message = response.message)
        }
    }
}
