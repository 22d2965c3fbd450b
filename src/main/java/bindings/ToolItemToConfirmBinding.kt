/*
 * Carries the views of one lent tool waiting for confirmation, all found by the caller. getRoot
 * gives rootView, while constraintLayout is a separate inner layout next to the confirm and
 * decline buttons.
 */
package bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of view_layout_tool_item_to_confirm.xml: a tool lent to the person, waiting for confirmation. */
class ToolItemToConfirmBinding(
    private val rootView: ConstraintLayout,
    val confirmButton: ImageView,
    val constraintLayout: ConstraintLayout,
    val declineButton: ImageView,
    val movementDate: TextView,
    val toolIcon: ImageView,
    val toolName: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
