package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

/**
 * Toggle handler that does nothing; the checkbox is read at submit time.
 */
object CommentPublicToggle : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Nothing to do; the checkbox state is read when the comment is submitted.
    }
}
