/*
 * Shows a dialog saying no next events were found, then hides the fragment's loading indicator.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import com.lorsano.app.standalone.R
import com.lorsano.app.utils.showDialogWithTextRes

class NoNextEventsLambda(
    private val fragment: EventDetailBottomFragment,
) : (Unit) -> Unit {
    /**
     * The Unit argument carries no data; it only signals the outcome.
     */
    override fun invoke(value: Unit) {
        fragment.requireActivity().showDialogWithTextRes(
            R.string.event_detail_no_next_events_found_dialog_title,
            R.string.event_detail_no_next_events_found_dialog_text
        )
        fragment.hideLoading()
    }
}
