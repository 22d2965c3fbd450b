/*
 * Copies a non-null comment change pair into the shared view model's commentChanged value for its
 * observers.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

class CommentChangedReference(
    private val receiver: EventDetailBottomFragment,
) : (Pair<Int?, String?>?) -> Unit {
    override fun invoke(change: Pair<Int?, String?>?) {
        if (change != null) {
            receiver.sharedViewModel.commentChanged.value = change
        }
    }
}
