/*
 * After a successful save, it refreshes shared data, passes the success message to b1 on the host
 * activity, then closes the bottom sheet.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import androidx.activity.b1
import com.lorsano.app.standalone.R

/** Handles successful attendance save results. */
internal class SaveSuccessHandler(
    private val fragment: AddAttendanceBottomFragment
) : Function1<Unit?, Unit> {
    override fun invoke(p1: Unit?) {
        fragment.sharedViewModel.triggerRefresh()
        fragment.requireActivity().b1(fragment.getString(R.string.successfully_saved))
        fragment.dismiss()
    }
}
