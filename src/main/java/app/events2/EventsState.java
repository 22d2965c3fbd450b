/*
 * Holds screen state as public observable fields with no logic of its own: a Boolean flag, an
 * EventFilterItem and a DatePickerSelectedResult, plus a Boolean SingleLiveEvent; callers post and
 * observe them directly.
 */
package app.events2;

import androidx.lifecycle.MutableLiveData;

import com.lorsano.app.utils.SingleLiveEvent;

import app.datepicker.result.DatePickerSelectedResult;
import app.events.api.EventFilterItem;
import app.ui.common.BaseViewModel;

public final class EventsState extends BaseViewModel {
    public final MutableLiveData<Boolean> flagState = new MutableLiveData<>();
    public final MutableLiveData<EventFilterItem> dataState = new MutableLiveData<>();
    public final MutableLiveData<DatePickerSelectedResult> detailState = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> booleanEvent = new SingleLiveEvent<>();

    public EventsState() {
    }
}
