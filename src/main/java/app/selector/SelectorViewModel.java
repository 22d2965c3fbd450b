package app.selector;

import androidx.lifecycle.s_2;

import com.lorsano.app.services.selector_options.ParametersSelectorOption;
import com.lorsano.app.utils.SingleLiveEvent;

import app.ui.common.BaseViewModel;

/**
 * Two option slots plus a one-shot selection event that is not redelivered to new observers.
 */
public final class SelectorViewModel extends BaseViewModel {
    public final s_2<ParametersSelectorOption> firstOption = new s_2<>();
    public final s_2<ParametersSelectorOption> secondOption = new s_2<>();
    public final SingleLiveEvent<Object> selectionEvent = new SingleLiveEvent<>();

    public SelectorViewModel() {
    }
}
