package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import app.common.resource.NetworkResult
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Observer that forwards every loading result, null included, to the fragment's handleResponse.
 */
internal class LoadingResultHandler(
    fragment: AddAttendanceBottomFragment,
) : FunctionReferenceImpl(
    1,
    fragment,
    AddAttendanceBottomFragment::class.java,
    "onLoadingResultChanged",
    "onLoadingResultChanged(Lcom/lorsano/app/utils/NetworkResult;)V",
    0,
), (NetworkResult?) -> Unit {
    override fun invoke(response: NetworkResult?) {
        val fragment = this.receiver as AddAttendanceBottomFragment
        fragment.handleResponse(response)
    }

}
