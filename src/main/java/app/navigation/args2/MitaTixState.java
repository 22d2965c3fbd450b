/*
 * Holds one Boolean visibility LiveData and no logic; callers set and observe it.
 */
package app.navigation.args2;

import androidx.lifecycle.MutableLiveData;

import app.ui.common.BaseViewModel;

public final class MitaTixState extends BaseViewModel {
    public final MutableLiveData<Boolean> visibility = new MutableLiveData<>();

    public MitaTixState() {
    }
}
