/*
 * Reuses the base events screen but turns grouping off in its view model when the fragment is
 * created.
 */
package com.lorsano.app.ui.app.events_without_workplace.without_workplace;

import android.os.Bundle;

import com.lorsano.app.ui.base.BaseEventsFragment;

public final class EventsWithoutWorkplaceFragment extends BaseEventsFragment {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the base class's creation steps come before the flag is
        // set.
        getViewModel().setGroupingDisabled(true);
    }
}
