/*
 * Runs when the save-absence job completes, passing the throwable, null after normal completion,
 * to ErrorLog and posting whatever result the shared reference holds to resultLiveData.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import logging.ErrorLog
import kotlin.jvm.internal.Ref
import app.common.resource.NetworkResult
import app.attendance.viewmodel.AddEditAttendanceViewModel

/**
 * Completion handler for saving absence: logs the failure and publishes the result.
 */
internal class SaveAbsenceErrorHandler(
    private val viewModelState: AddEditAttendanceViewModel,
    private val resultRef: Ref.ObjectRef<NetworkResult<Any?>>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        ErrorLog.log(throwable)
        viewModelState.resultLiveData.postValue(resultRef.element)
    }
}
