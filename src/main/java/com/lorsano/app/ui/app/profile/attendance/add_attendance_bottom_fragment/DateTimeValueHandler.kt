package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Observer that shows the chosen date and time in the second row title; null clears it.
 */
internal class DateTimeValueHandler(
    fragment: AddAttendanceBottomFragment,
) : FunctionReferenceImpl(
    1,
    fragment,
    AddAttendanceBottomFragment::class.java,
    "onDateTimeValueChanged",
    "onDateTimeValueChanged(Ljava/lang/String;)V",
    0,
), (String?) -> Unit {
    override fun invoke(date: String?) {
        val fragment = this.receiver as AddAttendanceBottomFragment
        fragment.binding!!.rowTitleB.text = date
    }

}
