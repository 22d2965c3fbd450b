package com.lorsano.app.ui.app.date_picker

import app.datepicker.result.DatePickerSelectedResult

// Forwards each selected date range to the given callback.
internal class SelectedDatesObserver(
    private val callback: (DatePickerSelectedResult) -> Unit
) : (DatePickerSelectedResult) -> Unit {
    /**
     * No filtering or state: every result, repeats included, reaches the callback unchanged.
     */
    override fun invoke(value: DatePickerSelectedResult) {
        callback(value)
    }
}
