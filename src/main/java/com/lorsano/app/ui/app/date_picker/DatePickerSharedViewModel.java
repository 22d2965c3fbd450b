package com.lorsano.app.ui.app.date_picker;

import androidx.fragment.app.m0_2;
import androidx.lifecycle.s_2;

import app.ui.callbacks.FunctionObserver;

import app.ui.common.BaseViewModel;

import datepicker.DatePickerSelectionResult;

import qx.l_2;

public final class DatePickerSharedViewModel extends BaseViewModel {

    public s_2<DatePickerSelectionResult> selectedDates = new s_2<>();

    /**
     * Replaces the holder before observing, so values posted before this call never reach the new
     * callback and earlier observers are dropped.
     */
    public final void addSelectedDatesObserver(m0_2 owner, l_2 callback) {
        this.selectedDates = new s_2<>();
        this.selectedDates.e(owner, new FunctionObserver(2, new DatePickerSharedViewModel$addSelectedDatesObserver$1(callback)));
    }
}
