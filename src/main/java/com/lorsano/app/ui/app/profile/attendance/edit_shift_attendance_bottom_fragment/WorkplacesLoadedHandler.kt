/*
 * Handler for a loaded workplace list whose invoke body is empty, so receiving any list changes
 * nothing.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

internal class WorkplacesLoadedHandler(
    private val fragment: EditShiftAttendanceBottomFragment
) : (List<profile.api.ProfileWorkplace>?) -> Unit {

    override fun invoke(list: List<profile.api.ProfileWorkplace>?) {
    }
}
