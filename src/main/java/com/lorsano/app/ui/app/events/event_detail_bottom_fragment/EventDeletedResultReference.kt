/*
 * Handles an event deletion result, clearing the fragment's errors first, even when the result is
 * null.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import android.widget.Toast

class EventDeletedResultReference(
    private val receiver: EventDetailBottomFragment,
) : (Pair<String?, String?>?) -> Unit {
    override fun invoke(result: Pair<String?, String?>?) {
        receiver.clearErrors()
        // A non-null first value becomes the shared selected event id, and a non-null second value
        // is the long toast text.
        result?.first?.let { receiver.sharedViewModel.selectedEventId.value = it }
        result?.second?.let {
            Toast.makeText(receiver.requireActivity(), it, Toast.LENGTH_LONG).show()
        }
    }
}
