/*
 * Deletes a planned absence. deletePlannedAbsence shows loading and starts an IO coroutine, and
 * the private step stores the server result in a shared Ref. When the job ends,
 * DeletePlannedAbsenceErrorHandler logs any failure and posts that Ref's result.
 */
package com.lorsano.app.ui.app.profile.attendance.add_edit_planned_absence

import com.lorsano.app.services.profile.model.ApiSaveOrDeletePlannedAbsenceErrorResponse
import kotlin.jvm.internal.Ref
import androidx.lifecycle.viewModelScope
import extensions.hideLoading
import extensions.showLoading
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

private suspend fun AddEditPlannedAbsenceBottomViewModel.deletePlannedAbsenceAsync(
    result: Ref.ObjectRef<NetworkResult<Any?>>,
    plannedAbsenceID: String
) {
    result.element = attendanceApiManager.deletePlannedAbsence(plannedAbsenceID)

    if (result.element.dataState == ResourceStatus.Success) {
        // Success raises deletedEvent through setValue on the main dispatcher.
        withContext(dispatchers.main) {
            deletedEvent.setValue(null)
        }
    } else if (result.element.dataState == ResourceStatus.Error || result.element.dataState == ResourceStatus.Forbidden) {
        // The cast expects the error body type for both statuses. Any other type throws, which
        // still reaches the completion handler.
        val errorResponse =
            (result.element.data as ApiSaveOrDeletePlannedAbsenceErrorResponse).toModel()
        this.errorResponse.postValue(errorResponse)
        resultLiveData.hideLoading()
    }
}

/** Deletes the planned absence in the background; the completion handler publishes the result. */
fun AddEditPlannedAbsenceBottomViewModel.deletePlannedAbsence(plannedAbsenceID: String) {
    // The coroutine writes this Ref and the completion handler reads it once the job ends, whether
    // the job finished, failed or was cancelled.
    val result = Ref.ObjectRef<NetworkResult<Any?>>()
    resultLiveData.showLoading()
    viewModelScope.launch(dispatchers.io) {
        deletePlannedAbsenceAsync(result, plannedAbsenceID)
    }.invokeOnCompletion(DeletePlannedAbsenceErrorHandler(this, result))
}
