package com.lorsano.app.ui.base

import androidx.lifecycle.viewModelScope
import profile.api.ApiProfileAbsenceOption
import profile.api.ApiProfileAttendanceAction
import profile.api.ApiProfileAttendanceActivityTypeOption
import app.ui.common.BaseViewModel
import kotlinx.coroutines.launch
import app.common.resource.ResourceStatus

open class BaseAddEditAttendanceViewModel : BaseViewModel() {

    private fun loadAbsenceOptionsAsync() = viewModelScope.launch(dispatchers.io) {
        val resource = attendanceApiManager.loadAbsenceOptions(workplaceId)
        if (resource.status == ResourceStatus.Success) {
            // On success with no data, the null result is set as is, not an empty list.
            absenceOptions.setValue(resource.data?.map(ApiProfileAbsenceOption::toDomain))
        } else {
            // Any status other than Success sends the whole resource to errorEvent and leaves
            // absenceOptions unchanged.
            errorEvent.setValue(resource)
        }
    }

    private fun loadAttendanceActionsAsync() = viewModelScope.launch(dispatchers.io) {
        val resource = attendanceApiManager.loadAttendanceActions(workplaceId)
        if (resource.status == ResourceStatus.Success) {
            attendanceActions.setValue(resource.data?.map(ApiProfileAttendanceAction::toDomain))
        } else {
            errorEvent.setValue(resource)
        }
    }

    fun loadAttendanceActivityTypeOptionsAsync(activityType: String) = viewModelScope.launch(dispatchers.io) {
        val resource = attendanceApiManager
            .loadAttendanceActivityTypeOptions(workplaceId, activityType)
        if (resource.status == ResourceStatus.Success) {
            refundOptions.setValue(
                resource.data?.map(ApiProfileAttendanceActivityTypeOption::toDomain)
            )
        } else {
            errorEvent.setValue(resource)
        }
    }

    private fun loadAttendanceInitFormDataAsync() = viewModelScope.launch(dispatchers.io) {
        val resource = attendanceApiManager.loadAttendanceInitData(null, workplaceId)
        if (resource.status == ResourceStatus.Success) {
            shiftDaysEvent.setValue(resource.data?.toDomain())
        } else {
            errorEvent.setValue(resource)
        }
    }

    private fun loadEventAttendanceInitDataAsync(eventId: String) = viewModelScope.launch(dispatchers.io) {
        // The event path sends only the event id and leaves the workplace null. The form path does
        // the reverse.
        val resource = attendanceApiManager.loadAttendanceInitData(eventId, null)
        if (resource.status == ResourceStatus.Success) {
            vehicleInfo.setValue(resource.data?.toDomain())
        } else {
            errorEvent.setValue(resource)
        }
    }

    // Loads the event's init data when an event is set, otherwise the general form data.
    fun loadInitFormDataAsync() = viewModelScope.launch(dispatchers.io) {
        // Copying attendanceId into a local lets the null check smart-cast it and keeps one value
        // for the whole branch, even if the property changes meanwhile.
        val eventId = attendanceId
        if (eventId != null) {
            // Joining keeps the returned Job active until the child load ends, so waiting on or
            // cancelling it covers the request too.
            loadEventAttendanceInitDataAsync(eventId).join()
        } else {
            loadAttendanceInitFormDataAsync().join()
        }
    }
}
