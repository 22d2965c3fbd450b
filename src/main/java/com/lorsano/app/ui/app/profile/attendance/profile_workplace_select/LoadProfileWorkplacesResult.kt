/*
 * Loads a profile's workplaces through the view model's API manager, leaving the raw result in the
 * shared reference for the caller, and on success publishes the mapped list.
 */
package com.lorsano.app.ui.app.profile.attendance.profile_workplace_select

import app.attendance.AttendanceViewModel
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import kotlin.jvm.internal.Ref
import profile.api.ApiProfileWorkplace

/**
 * Function is only used in the loadProfileWorkplaces function and loads profile workplaces.
 */
internal suspend fun loadProfileWorkplacesResult(
    viewModel: AttendanceViewModel,
    profileId: String,
    resultRef: Ref.ObjectRef<NetworkResult<List<ApiProfileWorkplace>?>>,
) {
    resultRef.element = viewModel.attendanceApiManager.loadWorkplaces(profileId)
    if (resultRef.element.dataState == ResourceStatus.Success) {
        val profileWorkplacesList = resultRef.element.data?.map {
            it.toProfileWorkplace()
        }
        // Both lists receive the same instance, so the filtered list starts out unfiltered; null
        // data puts null into both.
        viewModel.attendanceList.value = profileWorkplacesList
        viewModel.filteredAttendanceList.value = profileWorkplacesList
    }
}
