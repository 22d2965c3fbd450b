/*
 * Click callback that sends a true confirmation for this tool movement's id through the view
 * model, then hides the fragment's confirmation button layout.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import android.view.View
import com.lorsano.app.utils.hide
import app.events.detail.EventDetail

class ToolMovementApproveAction(
    private val fragment: EventDetailBottomFragment,
    private val movement: EventDetail.ToolMovement,
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel.sendMovementConfirmation(movement.id, true)
        fragment.binding!!.confirmationButtonLayout.hide()
    }
}
