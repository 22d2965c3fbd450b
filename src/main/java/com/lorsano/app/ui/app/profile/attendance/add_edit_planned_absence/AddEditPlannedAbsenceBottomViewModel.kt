/*
 * Backs a bottom sheet for adding or editing a planned absence. It gives the base class two
 * startup requests, a server source, and the events that the save and delete extensions in this
 * package publish to. The first request fetches the absence options and maps them for the view, or
 * forwards a failed result to resultLiveData. The second request loads an existing absence only
 * when vehicleId is set.
 */
package com.lorsano.app.ui.app.profile.attendance.add_edit_planned_absence

import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.attendance.AttendanceApiManager
import com.lorsano.app.managers.options.OptionsApiManager
import profile.api.ApiProfilePlannedAbsenceOption
import profile.api.ProfilePlannedAbsenceOption
import profile.api.SaveOrDeletePlannedAbsenceErrorResponse
import com.lorsano.app.ui.base.BaseAddEditAttendanceViewModel
import com.lorsano.app.ui.base.loadPlanndeAbsenceAsync
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.network.ServerApi
import app.common.resource.ResourceStatus

class AddEditPlannedAbsenceBottomViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val attendanceApiManager: AttendanceApiManager,
    override val optionsApiManager: OptionsApiManager,
    private val server: ServerApi
) : BaseAddEditAttendanceViewModel() {
    override val pendingRequests: MutableList<Deferred<Any>>
        get() = mutableListOf(
            viewModelScope.async(dispatchers.io) {
                val result = attendanceApiManager.loadPlannedAbsenceOptions()
                if (result.dataState == ResourceStatus.Success) {
                    // A null data list posts null rather than an empty list.
                    this@AddEditPlannedAbsenceBottomViewModel.absenceOptions2.postValue((result.data as List<ApiProfilePlannedAbsenceOption>?)?.map {
                        it.toPlannedAbsenceOption()
                    })
                } else
                    resultLiveData.postValue(result)
            },
            viewModelScope.async(dispatchers.io) {
                // A null or blank vehicleId skips the load, and the Unit below keeps the block's
                // value non-null so it fits Deferred<Any>.
                vehicleId?.takeIf { it.isNotBlank() }?.let { loadPlanndeAbsenceAsync(it) }
                Unit
            })

    override val locationSource: ServerApi
        get() = server

    var plannedAbsenceId: String? = null
    val absenceOptions2: SingleLiveEvent<List<ProfilePlannedAbsenceOption>?> =
        SingleLiveEvent()
    /**
     * The save and delete steps fill this on Error or Forbidden results.
     */
    val errorResponse: SingleLiveEvent<SaveOrDeletePlannedAbsenceErrorResponse> =
        SingleLiveEvent<SaveOrDeletePlannedAbsenceErrorResponse>()
    /**
     * Fired with null after a successful delete.
     */
    val deletedEvent =
        SingleLiveEvent<Unit?>()


}
