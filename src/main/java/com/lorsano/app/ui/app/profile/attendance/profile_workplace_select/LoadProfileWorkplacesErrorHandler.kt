package com.lorsano.app.ui.app.profile.attendance.profile_workplace_select

import app.attendance.AttendanceViewModel
import app.common.resource.NetworkResult
import kotlin.jvm.internal.Ref
import logging.ErrorLog
import profile.api.ApiProfileWorkplace

/**
 * Class is only used in the loadProfileWorkplaces function. It handles when an error occurs during
 * loading profile workplaces.
 */
internal class LoadProfileWorkplacesErrorHandler(
    private val viewModel: AttendanceViewModel,
    private val resultRef: Ref.ObjectRef<NetworkResult<List<ApiProfileWorkplace>?>>,
) : (Throwable?) -> Unit {

    /**
     * Logs the failure, then publishes whatever resultRef held at that moment, which is its
     * initial value if loading threw before assigning it.
     */
    override fun invoke(throwable: Throwable?) {
        ErrorLog.logError(throwable)
        viewModel.workplacesResult.value = resultRef.element
    }
}
