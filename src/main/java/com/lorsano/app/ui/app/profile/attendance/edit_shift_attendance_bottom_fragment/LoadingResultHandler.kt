/*
 * Observer that passes every loading result, whatever its payload type, unchanged to the
 * fragment's handleResponse.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import app.common.resource.NetworkResult

internal class LoadingResultHandler(
    private val fragment: EditShiftAttendanceBottomFragment
) : Function1<NetworkResult<*>, Unit> {
    override fun invoke(result: NetworkResult<*>) {
        fragment.handleResponse(result)
    }
}
