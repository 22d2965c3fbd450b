/*
 * Writes each received date string, including null, straight into the fragment's dateEditText
 * text, with no formatting.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

internal class DateValueHandler(
    private val receiver: AddAttendanceBottomFragment,
) : (String?) -> Unit {
    override fun invoke(date: String?) {
        val fragment = this.receiver as AddAttendanceBottomFragment
        fragment.binding!!.dateEditText.text = date
    }

}
