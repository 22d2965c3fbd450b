package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import android.view.View

/**
 * Click handler that clears the shared selected event
 */
internal class ClearSharedEventHandler(private val fragment: AddAttendanceBottomFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Setting the shared value to null clears the selected event for every observer of the
        // shared view model.
        fragment.sharedViewModel.selectedEvent.value = null
    }
}
