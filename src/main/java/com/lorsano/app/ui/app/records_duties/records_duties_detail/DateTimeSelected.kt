/*
 * Formats a picked calendar with DateUtils down to minutes and writes the string into the view
 * model live data that matches the given date time type.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import app.common.resource.DateUtils
import java.util.Calendar

class DateTimeSelected(private val fragment: JallaTroDetailBottomFragment) : (Calendar, DateTimeType) -> Unit {
    override fun invoke(calendar: Calendar, type: DateTimeType) {
        val date = DateUtils.formatCalendarDateTimeMinutes(calendar)
        // Any other type is ignored, so every live data keeps its earlier value.
        when (type) {
            DateTimeType.DATE_TIME -> fragment.viewModel.dateTimeLiveData.value = date
            DateTimeType.COMPLETE_TO_DATE_TIME -> fragment.viewModel.completeToDateTimeLiveData.value = date
            DateTimeType.COMPLETED_DATE_TIME -> fragment.viewModel.completedDateTimeLiveData.value = date
            DateTimeType.WARNING_DATE_TIME -> fragment.viewModel.warningDateTimeLiveData.value = date
            else -> { }
        }
    }
}
