/*
 * Confirms a tool movement: with no person chosen it shows the required label, otherwise it sets
 * the return date for this item's id.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import android.view.View
import app.events.detail.EventDetail
import com.lorsano.app.utils.show

class ToolMovementConfirmationLambda(
    private val fragment: EventDetailBottomFragment,
    private val toolItem: EventDetail.ToolMovement,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // A null, empty or whitespace-only person id all count as no person.
        if (fragment.viewModel.currentPersonId.isNullOrBlank()) {
            fragment.binding!!.returnDateRequiredLabel.show()
        } else {
            fragment.viewModel.setMovementReturnDate(toolItem.id)
        }
    }
}
