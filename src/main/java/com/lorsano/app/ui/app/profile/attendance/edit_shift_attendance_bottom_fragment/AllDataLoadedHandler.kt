/*
 * Observer that shows the fragment's root layout once loading reports true; false or null changes
 * nothing.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import com.lorsano.app.utils.show

internal class AllDataLoadedHandler(
    private val fragment: EditShiftAttendanceBottomFragment
) : Function1<Boolean?, Unit> {
    override fun invoke(isLoaded: Boolean?) {
        if (isLoaded == true)
            fragment.binding!!.rootLayout.show()
    }
}
