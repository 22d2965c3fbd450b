/*
 * Handles a click on an event-detail action chosen by actionType. Type 0 opens a comment dialog
 * prefilled from the event's own comment, whose buttons submit, delete or just dismiss. Any other
 * value moves the fragment's media index with flags true and false.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import android.view.View
import android.widget.EditText
import com.lorsano.app.standalone.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.events.detail.EventDetail

class EventDetailActionClickListener(
    private val fragment: EventDetailBottomFragment,
    private val event: EventDetail,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val myComment = event.myComment
                val dialog = MaterialDialog(fragment.requireContext()).apply {
                    customView(
                        R.layout.fragment_event_comment_dialog,
                        scrollable = true
                    )
                    
                    // With no existing comment, the public checkbox starts unchecked.
                    val isPublic = myComment?.public ?: false
                    
                    // The toggle callback does nothing; SubmitCommentAction reads the checkbox
                    // state when the comment is submitted.
                    checkBoxPrompt(
                        R.string.event_detail_checkbox_comment_is_public,
                        isCheckedDefault = isPublic,
                        onToggle = CommentPublicToggle
                    )
                    
                    positiveButton(
                        R.string.event_detail_submit_comment,
                        click = SubmitCommentAction(fragment)
                    )
                    negativeButton(
                        R.string.event_detail_delete_comment,
                        click = DeleteCommentAction(fragment)
                    )
                    // No click handler is given, so this button only closes the dialog.
                    neutralButton(R.string.event_detail_cancel_comment)
                    // Back press or an outside touch also closes the dialog without submitting or
                    // deleting.
                    cancelable(true)
                    
                    // Ties the dialog to the fragment's lifecycle, so it is dismissed when the
                    // fragment is destroyed.
                    lifecycleOwner(fragment)
                }
                dialog.show()
                
                // Fills the input with the existing comment text, if there is one.
                dialog.getCustomView().findViewById<EditText>(R.id.commentInput)
                    .setText(myComment?.comment)
            }
            else -> {
                fragment.moveMediaIndex(event, true, false)
            }
        }
    }
}
