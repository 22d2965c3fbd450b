/*
 * Handles a day tapped in the calendar as an own selection. It flags the view model, restyles the
 * calendar days and border with the own-selection theme resolved for the workplace, and selects
 * the matching spinner entry. Then it picks the time mode from whether the tapped day falls inside
 * today. DatePickerSpinnerListener reads the flag set first in its OWN_SELECTION branch.
 */
package datepicker

import com.lorsano.app.services.date_picker.model.DatePickerSelectionIdentifier
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.date_picker.DatePickerBottomFragment
import com.lorsano.app.utils.storagePermissions
import com.wisnu.datetimerangepickerandroid.CalendarPickerView
import com.wisnu.datetimerangepickerandroid.R
import app.common.resource.getBackgroundRes
import app.common.resource.getDayColorRes
import app.common.resource.getSelectorRes
import app.common.resource.resolveTheme
import app.common.resource.startOfToday
import app.common.resource.startOfTomorrow
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.util.Calendar
import java.util.Date

class CalendarRangeSelectionListener(val fragment: DatePickerBottomFragment): CalendarPickerView.g_2 {
    override fun a() {
    }

    override fun b(date: Date?) {
        // Set before selectOwnSelection so that, if selecting the spinner entry runs
        // onItemSelected, the listener's OWN_SELECTION branch clears the flag and returns without
        // calling setupDateRange.
        fragment.viewModel.ownSelection = true

        val theme = resolveTheme(
            DatePickerSelectionIdentifier.OWN_SELECTION,
            fragment.viewModel.datePickerInitValues.workplace
        )

        // calendar days and background take the own selection theme
        val calendarView = fragment.binding!!.calendarView
        // The attribute lookup falls back to the theme's selector resource when the attribute
        // holds no value, and the TypedArray is recycled right after reading, as Android requires.
        val typedArray = calendarView.context.obtainStyledAttributes(R.styleable.CalendarPickerView)
        calendarView.N = typedArray.getResourceId(R.styleable.CalendarPickerView_dayBackground, getSelectorRes(theme))
        typedArray.recycle()
        calendarView.i()

        val dayColorCalendarView = fragment.binding!!.calendarView
        dayColorCalendarView.T = getDayColorRes(theme)
        dayColorCalendarView.i()

        fragment.binding!!.colorBorderWrap.setBackgroundResource(getBackgroundRes(theme))

        // select here spinner only for its ui. the viewmodel and setup date range calls are back in spinner
        fragment.selectOwnSelection()

        val calendar = Calendar.getInstance()
        calendar.time = date
        val currentTimeHour = ZonedDateTime.now(ZoneId.systemDefault()).hour
        // Only the hour is replaced, and minutes and seconds keep the tapped date's values. Both
        // bounds below are strict, so a result exactly equal to startOfToday or startOfTomorrow
        // falls to setTimeToFullDay.
        calendar.set(Calendar.HOUR_OF_DAY, currentTimeHour)

        val zonedDateTime = DateTimeUtils.toZonedDateTime(calendar)

        if (zonedDateTime.isAfter(startOfToday) && zonedDateTime.isBefore(startOfTomorrow)) {
            fragment.setTimeToNow()
        } else {
            fragment.setTimeToFullDay()
        }
        val permissions = storagePermissions
        val activity = fragment.requireActivity() as AppActivity
    }
}
