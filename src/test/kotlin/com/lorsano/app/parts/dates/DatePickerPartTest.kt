/*
 * Checks the date range sheet opened from my tools' date filter. The tools screen first loads its
 * date-picker options and shows a from date. The filter opens DatePickerBottomFragment, and
 * choosing the Today preset sets the view model's from date to the start of today. Confirming
 * closes the sheet, writes that date into the from field, and makes the tools list load again.
 */
package com.lorsano.app.parts.dates

import android.widget.TextView
import androidx.navigation.findNavController
import app.common.resource.formatDateTimeDashMinutes
import app.common.resource.startOfToday
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J12, pick a date range: the sheet opened from my tools' date filter (BaseDateSelectFragment.onDateFieldClick). */
@RunWith(RobolectricTestRunner::class)
class DatePickerPartTest : AppTest() {

    @Test
    fun pickingTodayFiltersMyToolsFromTheStartOfToday() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ProfileToolsFragment, null)
        val from = { main.findViewById<TextView>(R.id.calendarFromValue) }
        // The wait needs both the options request and a filled from field, so the filter is ready
        // before it is clicked.
        assertTrue(waitFor { backend.received("GET", "date-picker/profile/").isNotEmpty() && from()?.text?.isNotEmpty() == true })

        main.findViewById<android.view.View>(R.id.dateFilterLayout).performClick()
        assertTrue(waitFor { shown(main) is DatePickerBottomFragment })
        val sheet = shown(main) as DatePickerBottomFragment
        // the stand-in's options, then the sheet's own selection: Today, This week, This month, ...
        assertEquals("Today", sheet.binding.preselectedDatesSpinner.adapter.getItem(0))
        sheet.binding.preselectedDatesSpinner.setSelection(0)
        assertTrue(waitFor { sheet.viewModel.selectedDateFrom?.timeInMillis == startOfToday.toInstant().toEpochMilli() })
        // The list already loaded once when the screen opened. Counting the loads before
        // confirming lets the last check look for a new one.
        val loads = backend.received("GET", "storage/actual-items/").size
        sheet.binding.confirmButton.performClick()

        assertTrue(waitFor { shown(main) !is DatePickerBottomFragment })
        // The from field must show startOfToday in exactly the text that formatDateTimeDashMinutes
        // produces.
        assertEquals(startOfToday.formatDateTimeDashMinutes(), from().text.toString())
        assertTrue(waitFor { backend.received("GET", "storage/actual-items/").size > loads })
    }
}
