package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

/** Returns the currently selected position of the attendance action spinner. */
internal class AttendanceActionPositionProvider(
    private val fragment: AddAttendanceBottomFragment
) : Function1<List<Any?>, Int> {
    /**
     * The list argument is ignored; the result is the spinner's current selection, which is -1
     * when nothing is selected.
     */
    override fun invoke(p1: List<Any?>): Int = fragment.binding.attendanceActionsOptionsSpinner.selectedItemPosition
}
