/*
 * Uses BaseEventsFragment as it is; this class adds no behaviour of its own.
 */
package com.lorsano.app.ui.app.events_without_workplace.all_events;

import com.lorsano.app.ui.base.BaseEventsFragment;

public final class AllEventsFragment extends BaseEventsFragment {
}
