/*
 * Loads one planned absence by id and routes it by status: mapped data to saveResult, Failure to
 * showErrorEvent, anything else to resultLiveData.
 */
package com.lorsano.app.ui.base

import app.common.resource.ResourceStatus
import kotlinx.coroutines.withContext
import profile.api.ApiPlannedAbsence

suspend fun BaseAddEditAttendanceViewModel.loadPlanndeAbsenceAsync(plannedAbsenceId: String) {
    val plannedAbsenceResource = attendanceApiManager.loadPlannedAbsence(
        absenceId = plannedAbsenceId
    )

    when {
        // Null data, or a mapping that returns null, sets nothing.
        plannedAbsenceResource.dataState == ResourceStatus.Success -> {
            (plannedAbsenceResource.data as ApiPlannedAbsence?)?.toPlannedAbsence(
                locationSource.baseUrl()
            )?.let {
                // awaitPlannedAbsenceLoad runs this on the io dispatcher, so this write switches
                // to main.
                withContext(dispatchers.main) {
                    saveResult.value = it
                }
            }
        }
        plannedAbsenceResource.dataState == ResourceStatus.Failure -> {
            withContext(dispatchers.main) {
                // Failure posts null as the event value, not the error details.
                showErrorEvent.value = null
            }
        }
        else -> {
            resultLiveData.value = plannedAbsenceResource
        }
    }
}
