package app.events2;

import androidx.lifecycle.s_2;

import com.lorsano.app.utils.SingleLiveEvent;

import app.datepicker.result.DatePickerSelectedResult;
import app.events.api.EventFilterItem;
import app.ui.common.BaseViewModel;

/**
 * Holds observable state only; the one-shot event fires once, unlike the s_2 holders which replay
 * their latest value.
 */
public final class EventsState extends BaseViewModel {
    public final s_2<Boolean> flagState = new s_2<>();
    public final s_2<EventFilterItem> dataState = new s_2<>();
    public final s_2<DatePickerSelectedResult> detailState = new s_2<>();
    public final SingleLiveEvent<Boolean> booleanEvent = new SingleLiveEvent<>();

    public EventsState() {
    }
}
