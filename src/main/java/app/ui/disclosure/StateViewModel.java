package app.ui.disclosure;

import androidx.lifecycle.ViewModel;

import common.Globals;

import kotlinx.coroutines.flow.StateFlowImpl;

public final class StateViewModel extends ViewModel {
    public final StateFlowImpl flow;

    public StateViewModel() {
        // The start value is FALSE, so the null branch below is never taken here.
        Object initial = Boolean.FALSE;
        // a null start value is stored as the shared null marker
        this.flow = new StateFlowImpl<>(initial == null ? Globals.NULL : initial);
    }
}
