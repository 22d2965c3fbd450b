/*
 * Adds no behaviour to BaseViewModel. It only exposes two SingleLiveEvent fields, one typed
 * Boolean and one Object, for observers.
 */
package app.factory.login;

import com.lorsano.app.utils.SingleLiveEvent;

import app.ui.common.BaseViewModel;

public final class LoginEventsViewModel extends BaseViewModel {
    public final SingleLiveEvent<Boolean> booleanEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> objectEvent = new SingleLiveEvent<>();
}
