/*
 * Holds the chosen start and end of a date range, plus an optional DatePickerUserSelection carried
 * alongside.
 */
package app.datepicker.result

import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import org.threeten.bp.ZonedDateTime

data class DatePickerSelectedResult(
        val selectedFrom: ZonedDateTime,
        val selectedTo: ZonedDateTime,
        val datePickerUserSelection: DatePickerUserSelection?
)
