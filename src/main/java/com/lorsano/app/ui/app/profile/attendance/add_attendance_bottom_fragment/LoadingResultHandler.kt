/*
 * Forwards every NetworkResult it receives, null included, unchanged to the fragment's
 * handleResponse; this handler does no checking of its own.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import app.common.resource.NetworkResult

internal class LoadingResultHandler(
    private val receiver: AddAttendanceBottomFragment,
) : (NetworkResult<*>?) -> Unit {
    override fun invoke(response: NetworkResult<*>?) {
        val fragment = this.receiver as AddAttendanceBottomFragment
        fragment.handleResponse(response)
    }

}
