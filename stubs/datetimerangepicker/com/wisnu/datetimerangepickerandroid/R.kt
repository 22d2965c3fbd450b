/* Stand-in (stubs/datetimerangepicker) for the date-range picker library's R class: the resource ids the app reads. */
package com.wisnu.datetimerangepickerandroid

/** The library's resource ids the app reads: the calendar's styleable, declared in the app's res/values/home4_attrs.xml. */
object R {
    object styleable {
        @JvmField
        val CalendarPickerView: IntArray = com.lorsano.app.standalone.R.styleable.CalendarPickerView

        @JvmField
        val CalendarPickerView_dayBackground: Int = com.lorsano.app.standalone.R.styleable.CalendarPickerView_dayBackground
    }
}
