/*
 * Turns a spinner choice into a from/to date range and a time mode, then hands both to the
 * fragment. Both bounds start as the start and end of today, and each branch overwrites only what
 * differs. Ranges that end today call setTimeToNow, ranges ending in the past call
 * setTimeToFullDay, and the hour options call setTimeFromHoursAgo. The OWN_SELECTION branch works
 * with CalendarRangeSelectionListener through the view model's ownSelection flag, so a calendar
 * tap does not rebuild the range a second time.
 */
package datepicker

import android.view.View
import android.widget.AdapterView
import com.lorsano.app.services.date_picker.model.DatePickerSelectionIdentifier
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.date_picker.DatePickerBottomFragment
import com.lorsano.app.utils.storagePermissions
import app.common.resource.endOfLastMonth
import app.common.resource.endOfLastWeek
import app.common.resource.endOfToday
import app.common.resource.endOfYesterday
import app.common.resource.startInTenDays
import app.common.resource.startOfLastMonth
import app.common.resource.startOfLastWeek
import app.common.resource.startOfNextWeek
import app.common.resource.startOfSevenDaysAgo
import app.common.resource.startOfThisMonth
import app.common.resource.startOfThisWeek
import app.common.resource.startOfThisYear
import app.common.resource.startOfToday
import app.common.resource.startOfYesterday
import com.lorsano.app.utils.toGregorianCalendar
import java.util.GregorianCalendar

class DatePickerSpinnerListener(val fragment: DatePickerBottomFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // These defaults are what reach setupDateRange for branches that leave from or to alone,
        // such as TODAY, the hour options, the else branch, and LAST_SELECTION when nothing is
        // stored.
        var from = startOfToday.toGregorianCalendar()
        var to = endOfToday.toGregorianCalendar()

        // The spinner position indexes spinnerOptions directly, so the list order must match the
        // adapter's; a position past its end throws IndexOutOfBoundsException.
        val selected = (fragment.viewModel.spinnerOptions.get(position))

        when (selected.identifier) {
            DatePickerSelectionIdentifier.LAST_SELECTION -> {
                // With no stored last selection this block is skipped and today's full range is
                // used.
                fragment.viewModel.lastSelection?.run {
                    from = this.getFrom().toGregorianCalendar()
                    to = this.getTo().toGregorianCalendar()
                }
            }
            DatePickerSelectionIdentifier.LAST_ONE_HOUR -> {
                // Only the time is changed here; from and to stay at today's start and end when
                // passed to setupDateRange.
                fragment.setTimeFromHoursAgo(1)
            }
            DatePickerSelectionIdentifier.LAST_TWO_HOURS -> {
                fragment.setTimeFromHoursAgo(2)
            }

            DatePickerSelectionIdentifier.TODAY_AND_YESTERDAY -> {
                // The end keeps its default, end of today, so the range spans yesterday's start
                // through today's end.
                from = startOfYesterday.toGregorianCalendar()
                fragment.setTimeToNow()
            }

            DatePickerSelectionIdentifier.YESTERDAY -> {
                from = startOfYesterday.toGregorianCalendar()
                to = endOfYesterday.toGregorianCalendar()
                fragment.setTimeToFullDay()
            }

            DatePickerSelectionIdentifier.TODAY -> {
                fragment.setTimeToNow()
            }
            DatePickerSelectionIdentifier.THIS_WEEK -> {
                from = startOfThisWeek.toGregorianCalendar()
                fragment.setTimeToNow()
            }

            DatePickerSelectionIdentifier.LAST_WEEK -> {
                from = startOfLastWeek.toGregorianCalendar()
                to = endOfLastWeek.toGregorianCalendar()
                fragment.setTimeToFullDay()
            }

            DatePickerSelectionIdentifier.LAST_7_DAYS -> {
                from = startOfSevenDaysAgo.toGregorianCalendar()
                fragment.setTimeToNow()
            }

            DatePickerSelectionIdentifier.THIS_MONTH -> {
                from = startOfThisMonth.toGregorianCalendar()
                fragment.setTimeToNow()
            }

            DatePickerSelectionIdentifier.LAST_MONTH -> {
                from = startOfLastMonth.toGregorianCalendar()
                to = endOfLastMonth.toGregorianCalendar()
                fragment.setTimeToFullDay()
            }

            DatePickerSelectionIdentifier.THIS_YEAR -> {
                from = startOfThisYear.toGregorianCalendar()
                fragment.setTimeToNow()
            }

            // Example: if rangeDateTo lies after startOfNextWeek, the range runs from today to the
            // start of next week. Otherwise the end is pulled back to end of today and the range
            // shrinks to today alone. The ten-day option below follows the same rule.
            DatePickerSelectionIdentifier.NEXT_7_DAYS -> {
                from = startOfToday.toGregorianCalendar()
                to = startOfNextWeek.toGregorianCalendar().let {
                    if (it.before(fragment.viewModel.rangeDateTo)) {
                        it // the future end date is used only while it stays within the selectable range
                    } else {
                        endOfToday.toGregorianCalendar() // end today
                    }
                }
                fragment.setTimeToFullDay()
            }
            DatePickerSelectionIdentifier.NEXT_10_DAYS -> {
                from = startOfToday.toGregorianCalendar()
                to = startInTenDays.toGregorianCalendar().let {
                    if (it.before(fragment.viewModel.rangeDateTo)) {
                        it // the future end date is used only while it stays within the selectable range
                    } else {
                        endOfToday.toGregorianCalendar() // end today
                    }
                }
                fragment.setTimeToFullDay()
            }


            // over all time, starting from the first available option date, what can be chosen. rangeDateFrom is first option date.
            DatePickerSelectionIdentifier.ALL -> {
                // The cast throws ClassCastException if rangeDateFrom holds a Calendar that is not
                // a GregorianCalendar.
                from = fragment.viewModel.rangeDateFrom as GregorianCalendar
                fragment.setTimeToNow()
            }

            DatePickerSelectionIdentifier.OWN_SELECTION -> {
                // The flag is true only when CalendarRangeSelectionListener set it for a calendar
                // tap. That tap already applied the range, so the flag is cleared and
                // setupDateRange is skipped. A spinner pick of this entry with the flag false
                // falls through and applies today's range.
                if (fragment.viewModel.ownSelection) {
                    fragment.viewModel.ownSelection = false
                    return
                }
            }

            else -> {
            }
        }

        // Every branch except the early return in OWN_SELECTION reaches this call, passing the
        // chosen identifier along with the range.
        fragment.setupDateRange(from, to, selected.identifier)
        // Cleared after every applied selection so a stale flag from an earlier tap cannot
        // suppress a later own-selection pick.
        fragment.viewModel.ownSelection = false
        val permissions = storagePermissions
        val activity = fragment.requireActivity() as AppActivity
    }


    /**
     * Nothing is done when the spinner loses its selection; the last applied range stays in place.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
