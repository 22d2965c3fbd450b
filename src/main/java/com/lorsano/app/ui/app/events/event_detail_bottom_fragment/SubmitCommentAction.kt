/*
 * Positive-button callback of the comment dialog: it reads the typed text and the public checkbox,
 * then adds the comment through the view model.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import android.widget.EditText
import com.lorsano.app.standalone.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView

class SubmitCommentAction(
    private val fragment: EventDetailBottomFragment
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        val text = dialog.getCustomView()
            .findViewById<EditText>(R.id.commentInput)
            .text
        
        // Runs before the blank check, so a missing buttons layout throws even for empty input.
        val checkBoxPrompt = dialog.view.buttonsLayout?.checkBoxPrompt
            ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")
        val isPublic = checkBoxPrompt.isChecked
        
        // Empty or whitespace-only text is dropped without calling the view model.
        if (text.isNotBlank()) {
            fragment.viewModel.addEventComment(text.toString(), isPublic)
        }
    }
}
