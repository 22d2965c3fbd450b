package app.navigation.args2;

import androidx.lifecycle.s_2;

import app.ui.common.BaseViewModel;

public final class MitaTixState extends BaseViewModel {
    /**
     * Single observable visibility flag for the phone permits screen.
     */
    public final s_2<Boolean> visibility = new s_2<>();

    public MitaTixState() {
    }
}
