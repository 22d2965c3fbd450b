/*
 * Forwards each date picker selection to the weather fragment's onSuccessDateCheck, so it can
 * serve as a plain selection callback.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import app.datepicker.result.DatePickerSelectedResult

internal class DateCheckResultFunction(private val receiver: WorkplaceWeatherFragment) :
    (DatePickerSelectedResult) -> Unit {

    override fun invoke(p1: DatePickerSelectedResult) {
        (receiver as WorkplaceWeatherFragment).onSuccessDateCheck(p1)

    }
}
