/*
 * Holds one boolean state flow in a ViewModel, so observers can collect it and others can update
 * it while the view model lives.
 */
package app.ui.disclosure;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateViewModel extends ViewModel {
    public final MutableStateFlow<Boolean> flow;

    public StateViewModel() {
        // The start value is FALSE.
        this.flow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }
}
