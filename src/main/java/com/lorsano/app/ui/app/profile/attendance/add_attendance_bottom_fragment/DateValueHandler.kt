package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Observer that shows the chosen date in the first row title; null clears it.
 */
internal class DateValueHandler(
    fragment: AddAttendanceBottomFragment,
) : FunctionReferenceImpl(
    1,
    fragment,
    AddAttendanceBottomFragment::class.java,
    "onDateValueChanged",
    "onDateValueChanged(Ljava/lang/String;)V",
    0,
), (String?) -> Unit {
    override fun invoke(date: String?) {
        val fragment = this.receiver as AddAttendanceBottomFragment
        fragment.binding!!.rowTitleA.text = date
    }

}
