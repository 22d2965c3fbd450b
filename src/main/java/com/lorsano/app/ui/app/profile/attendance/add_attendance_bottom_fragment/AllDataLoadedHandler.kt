package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import com.lorsano.app.utils.show

/** Shows the root layout once all required data has been loaded. */
internal class AllDataLoadedHandler(
    private val fragment: AddAttendanceBottomFragment
) : Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        // Both null and false leave the layout as it is; nothing here hides it again.
        if (p1 == true) {
            fragment.binding.rootLayout.show()
        }
    }
}
