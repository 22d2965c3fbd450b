/*
 * Base for screens with a date-range filter. It keeps the view model's dateFrom, dateTo and
 * userSelection in step with the filter's text fields and background. Subclasses supply the view
 * model and binding, and call initDateSelect after their views exist. applyDateResult is the
 * single path that writes a picked range into both the view model and the UI.
 */
package app.ui.common

import android.widget.TextView
import app.common.resource.formatDateTimeDashMinutes
import app.common.resource.formatZonedDate
import app.common.resource.getBackgroundRes
import app.common.resource.resolveTheme
import app.datepicker.result.DatePickerSelectedResult
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import app.ui.binding.DateFilterBinding

abstract class BaseDateSelectFragment : BaseResultFragment() {

    abstract fun getDateSelectViewModel(): BaseDateSelectViewModel

    abstract fun getBinding(): DateFilterBinding

    open fun onDateFieldClick() = Unit

    /**
     * Re-applies the view model's current range with a null user selection, so the background
     * theme comes from the initial picker values; the click listener id 0 routes taps to
     * onDateFieldClick.
     */
    open fun initDateSelect() {
        applyDateResult(
            DatePickerSelectedResult(
                getDateSelectViewModel().dateFrom,
                getDateSelectViewModel().dateTo,
                null
            )
        )
        getBinding().dateFilterLayout.setOnClickListener(NavigationClickListener(this, 0))
    }

    /**
     * The view model is updated before each matching text field, so it and the UI end up holding
     * the same range.
     */
    protected fun applyDateResult(datePickerResult: DatePickerSelectedResult) {
        with(datePickerResult) {
            getDateSelectViewModel().dateFrom = selectedFrom
            getBinding().calendarFromValue.text = selectedFrom.formatDateTimeDashMinutes()
            getDateSelectViewModel().dateTo = selectedTo
            (getBinding().calendarToValue as TextView).text = selectedTo.formatDateTimeDashMinutes()
            (getBinding().timeText as TextView).text = selectedTo.formatZonedDate()
            getDateSelectViewModel().userSelection = datePickerUserSelection
            // A user selection's own theme wins; without one, the theme is resolved from the
            // initial selection identifier and workplace.
            val theme = datePickerUserSelection?.datePickerTheme
                ?: resolveTheme(
                    getDateSelectViewModel().datePickerInitValues.selection.identifier,
                    getDateSelectViewModel().datePickerInitValues.workplace
                )
            getBinding().dateFilterLayout.setBackgroundResource(getBackgroundRes(theme))
        }
    }
}
