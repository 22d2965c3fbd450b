/*
 * Dialog button callback that ignores its dialog argument and has the fragment's view model delete
 * the event comment.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import com.afollestad.materialdialogs.MaterialDialog

class DeleteCommentAction(
    private val fragment: EventDetailBottomFragment
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        fragment.viewModel.deleteEventComment()
    }
}
