/*
 * Captures a fragment and a permit so that a later run calls MitaTixFragment.updatePermitInList
 * with them and false, the flag HidePermitRunnable sets to true.
 */
package app.navigation.args2;

import com.lorsano.app.ui.app.workplace_detail.phone_permits.MitaTixFragment;

import app.api.dto.PhonePermit;

public final class ShowPermitRunnable implements Runnable {
    public final MitaTixFragment fragment;
    public final PhonePermit permit;

    public ShowPermitRunnable(MitaTixFragment fragment, PhonePermit permit) {
        this.fragment = fragment;
        this.permit = permit;
    }

    @Override
    public final void run() {
        MitaTixFragment.updatePermitInList(fragment, permit, false);
    }
}
