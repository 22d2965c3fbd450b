/*
 * Captures a fragment and a permit so a later run can call MitaTixFragment.updatePermitInList with
 * them and the flag true; ShowPermitRunnable passes false instead.
 */
package app.navigation.args2;

import com.lorsano.app.ui.app.workplace_detail.phone_permits.MitaTixFragment;

import app.api.dto.PhonePermit;

public final class HidePermitRunnable implements Runnable {
    public final MitaTixFragment fragment;
    public final PhonePermit permit;

    public HidePermitRunnable(MitaTixFragment fragment, PhonePermit permit) {
        this.fragment = fragment;
        this.permit = permit;
    }

    @Override
    public final void run() {
        MitaTixFragment.updatePermitInList(fragment, permit, true);
    }
}
