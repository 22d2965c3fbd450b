package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

/** Returns the currently selected position of the refund options spinner. */
internal class RefundOptionPositionProvider(
    private val fragment: AddAttendanceBottomFragment
) : Function1<List<Any?>, Int> {
    /**
     * The list argument is ignored; the position comes from the refund spinner nested inside the
     * refund layout.
     */
    override fun invoke(p1: List<Any?>): Int =
        fragment.binding.refundLayout.refundOptionsSpinner.selectedItemPosition
}
