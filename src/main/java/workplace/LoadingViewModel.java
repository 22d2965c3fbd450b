/*
 * Adds one observable loading flag to BaseViewModel; the flag holds no value until it is first
 * set.
 */
package workplace;

import androidx.lifecycle.MutableLiveData;

import app.ui.common.BaseViewModel;

public final class LoadingViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
}
