/*
 * Holds the views of a borrowed-tool row, all found by the caller and passed in. getRoot gives the
 * outer ConstraintLayout, while constraintLayout is a separate inner layout and include3 wraps the
 * included divider.
 */
package bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of view_layout_borrowed_tool_item.xml: a tool the person has borrowed. */
class BorrowedToolItemBinding(
    private val rootView: ConstraintLayout,
    val constraintLayout: ConstraintLayout,
    val include3: IncludeBinding,
    val movementDate: TextView,
    val newMovementButton: ImageView,
    val returnDate: TextView,
    val toolIcon: ImageView,
    val toolName: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
