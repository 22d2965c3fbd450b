/*
 * Click callback for confirming a tool movement. When the view model's current person id is null
 * or blank, it shows the return-date-required label. Otherwise it sets the return date for this
 * movement's id.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import android.view.View
import com.lorsano.app.utils.show
import app.events.detail.EventDetail

class ToolMovementConfirmAction(
    private val fragment: EventDetailBottomFragment,
    private val movement: EventDetail.ToolMovement,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val currentPersonId = fragment.viewModel.currentPersonId
        if (currentPersonId.isNullOrBlank()) {
            fragment.binding!!.returnDateRequiredLabel.show()
        } else {
            fragment.viewModel.setMovementReturnDate(movement.id)
        }
    }
}
