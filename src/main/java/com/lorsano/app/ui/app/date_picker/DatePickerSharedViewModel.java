/*
 * Shares date-picker selections between screens through a LiveData, which observers reach by
 * handing in a Kotlin callback bound to a lifecycle owner.
 */
package com.lorsano.app.ui.app.date_picker;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.datepicker.result.DatePickerSelectedResult;
import app.ui.common.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DatePickerSharedViewModel extends BaseViewModel {

    public MutableLiveData<DatePickerSelectedResult> selectedDates = new MutableLiveData<>();

    public final void observeSelectedDates(LifecycleOwner owner, Function1<? super DatePickerSelectedResult, Unit> callback) {
        // Each call swaps in a fresh LiveData, so a value set on the earlier instance is not
        // delivered here, and earlier observers stay attached to the old instance.
        this.selectedDates = new MutableLiveData<>();
        SelectedDatesObserver observer = new SelectedDatesObserver(callback::invoke);
        this.selectedDates.observe(owner, observer::invoke);
    }
}
