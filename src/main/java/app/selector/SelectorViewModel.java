/*
 * Holds two ParametersSelectorOption LiveData fields and an Object SingleLiveEvent with no logic;
 * callers write and observe them directly, and the event accepts any value type.
 */
package app.selector;

import androidx.lifecycle.MutableLiveData;

import com.lorsano.app.services.selector_options.ParametersSelectorOption;
import com.lorsano.app.utils.SingleLiveEvent;

import app.ui.common.BaseViewModel;

public final class SelectorViewModel extends BaseViewModel {
    public final MutableLiveData<ParametersSelectorOption> firstOption = new MutableLiveData<>();
    public final MutableLiveData<ParametersSelectorOption> secondOption = new MutableLiveData<>();
    public final SingleLiveEvent<Object> selectionEvent = new SingleLiveEvent<>();

    public SelectorViewModel() {
    }
}
