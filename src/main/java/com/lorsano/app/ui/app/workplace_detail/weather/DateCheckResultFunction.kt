package com.lorsano.app.ui.app.workplace_detail.weather

import app.datepicker.result.DatePickerSelectedResult
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference that forwards a picked date result to the fragment's onSuccessDateCheck.
 */
private class DateCheckResultFunction(fragment: WorkplaceWeatherFragment) :
    FunctionReferenceImpl(
        /* arity = */ 1,
        /* receiver = */ fragment,
        /* owner = */ WorkplaceWeatherFragment::class.java,
        /* functionName = */ WorkplaceWeatherFragment::onSuccessDateCheck.name,
        /* signature = */ "onSuccessDateCheck(Lcom/lorsano/app/ui/app/date_picker/model/DatePickerSelectedResult;)V",
        /* flags = */ 0
    ),
    (DatePickerSelectedResult) -> Unit {

    override fun invoke(p1: DatePickerSelectedResult) {
        (receiver as WorkplaceWeatherFragment).onSuccessDateCheck(p1)

    }
}
