package app.ui.common

import com.lorsano.app.common.resource.formatDateTimeDashMinutes
import com.lorsano.app.common.resource.formatZonedDate
import com.lorsano.app.common.resource.getBackgroundRes
import com.lorsano.app.common.resource.resolveTheme
import app.datepicker.result.DatePickerSelectedResult
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import app.ui.binding.DateFilterBinding

/**
 * Fragment base binding a date range filter to its view model and view.
 */
abstract class BaseDateSelectFragment : BaseResultFragment() {

    protected abstract fun getViewModel(): BaseDateSelectViewModel

    protected abstract fun getBinding(): DateFilterBinding

    open fun onDateFieldClick() = Unit

    /**
     * Seeds the UI from the range the view model already holds, with no user selection yet.
     */
    open fun initDateSelect() {
        applyDateResult(
            DatePickerSelectedResult(
                getViewModel().dateFrom,
                getViewModel().dateTo,
                null
            )
        )
        getBinding().dateFilterLayout.setOnClickListener(
            NavigationClickListener(
                this,
                0
            )
        )
    }

    /**
     * Writes the chosen range into the view model and the filter texts and background.
     */
    protected fun applyDateResult(datePickerResult: DatePickerSelectedResult) {
        with(datePickerResult) {
            getViewModel().dateFrom = selectedFrom
            getBinding().fromValueText.text = selectedFrom.formatDateTimeDashMinutes()
            getViewModel().dateTo = selectedTo
            getBinding().calendarImage.text = selectedTo.formatDateTimeDashMinutes()
            getBinding().dateFilterBorderWrapper.text = selectedTo.formatZonedDate()
            getViewModel().userSelection = datePickerUserSelection
            // A theme from the user's selection wins; otherwise it is derived from the current
            // selection type and workplace.
            val theme = datePickerUserSelection?.datePickerTheme
                ?: resolveTheme(
                    getViewModel().getSelectionState().selection.selectionType,
                    getViewModel().getSelectionState().workplace
                )
            getBinding().dateFilterLayout.setBackgroundResource(getBackgroundRes(theme))
        }
    }
}
