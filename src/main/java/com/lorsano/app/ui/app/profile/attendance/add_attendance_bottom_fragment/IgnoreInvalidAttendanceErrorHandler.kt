package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import logging.ErrorLog
import kotlin.jvm.internal.Ref
import app.common.resource.NetworkResult
import app.attendance.viewmodel.AddEditAttendanceViewModel

/**
 * Completion handler for ignoring invalid attendance: logs the failure and publishes the result.
 */
internal class IgnoreInvalidAttendanceErrorHandler(
    private val viewModelState: AddEditAttendanceViewModel,
    private val resultRef: Ref.ObjectRef<NetworkResult<Any?>>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // The handler is invoked on every completion, so a null throwable is passed on to the log
        // unchanged.
        ErrorLog.log(throwable)
        // The result holder may still hold its initial value if the request threw before assigning
        // it; observers receive whatever is there.
        viewModelState.resultLiveData.postValue(resultRef.element)
    }
}
