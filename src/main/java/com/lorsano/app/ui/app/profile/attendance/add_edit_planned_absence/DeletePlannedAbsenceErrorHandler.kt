package com.lorsano.app.ui.app.profile.attendance.add_edit_planned_absence

import kotlin.jvm.internal.Ref
import logging.ErrorLog
import app.common.resource.NetworkResult

// Completion handler of the delete request: logs the failure cause and publishes the last result.
internal class DeletePlannedAbsenceErrorHandler(
    private val viewModel: AddEditPlannedAbsenceBottomViewModel, private val result: Ref.ObjectRef<NetworkResult<Any?>>,
) : Function1<Throwable?, Unit> {
    /**
     * The cause is logged even when it is null, and the last stored result is published whatever
     * the outcome.
     */
    override fun invoke(th: Throwable?) {
        ErrorLog.log(th)
        viewModel.resultLiveData.postValue(result.element)
    }
}
