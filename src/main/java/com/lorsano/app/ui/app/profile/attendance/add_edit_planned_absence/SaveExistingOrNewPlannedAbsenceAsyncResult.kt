/*
 * Saves a new or existing planned absence on the IO dispatcher after showing loading. Success
 * raises navigateBackEvent on the main dispatcher and hides loading. Error or Forbidden posts the
 * mapped error body to errorResponse and hides loading, and any other status is posted unchanged
 * to resultLiveData. No completion handler is attached, so only the coroutine reads the Ref.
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

private suspend fun AddEditPlannedAbsenceBottomViewModel.saveExistingOrNewPlannedAbsenceAsync(
    result: Ref.ObjectRef<NetworkResult<Any?>>,
    plannedAbsenceID: String,
    dateFrom: String,
    dateTo: String,
    notes: String, optionID: String
) {
    result.element = attendanceApiManager.savePlannedAbsence(
        plannedAbsenceID,
        dateFrom,
        dateTo,
        notes,
        optionID
    )

    if (result.element.dataState == ResourceStatus.Success) {
        withContext(dispatchers.main) {
            navigateBackEvent.setValue(null)
        }
        resultLiveData.hideLoading()
    } else if (result.element.dataState == ResourceStatus.Error || result.element.dataState == ResourceStatus.Forbidden) {
        // The cast expects the error body type for these statuses; another type throws inside the
        // coroutine.
        this.errorResponse.postValue(
            (result.element.data as ApiSaveOrDeletePlannedAbsenceErrorResponse).toModel()
        )
        resultLiveData.hideLoading()
    } else {
        // Loading is not hidden on this path; the posted result is left to observers of
        // resultLiveData.
        resultLiveData.postValue(result.element)

    }


}

/** Saves the planned absence (a new one when [plannedAbsenceID] is blank) in the background. */
fun AddEditPlannedAbsenceBottomViewModel.saveExistingOrNewPlannedAbsence(
    plannedAbsenceID: String?, dateFrom: String, dateTo: String?, typeId: String, note: String
) {
    val result = Ref.ObjectRef<NetworkResult<Any?>>()
    resultLiveData.showLoading()
    viewModelScope.launch(dispatchers.io) {
        // A null id and a null end date are passed on as empty strings.
        saveExistingOrNewPlannedAbsenceAsync(result, plannedAbsenceID.orEmpty(), dateFrom, dateTo.orEmpty(), typeId, note)
    }
}
