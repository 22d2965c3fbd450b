/*
 * Holds one Boolean LiveData for the screens that share this view model.
 */
package app.ui.navargs;

import androidx.lifecycle.MutableLiveData;

import app.ui.common.BaseViewModel;

public final class DiaryDetailSharedViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> visibilityLiveData = new MutableLiveData<>();
}
