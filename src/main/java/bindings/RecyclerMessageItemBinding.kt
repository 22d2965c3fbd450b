/*
 * Carries a message row's outer layout and its single label, both found by the caller. getRoot
 * returns that outer layout.
 */
package bindings

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of view_layout_recycler_message_item.xml: the "nothing here" line of a section. */
class RecyclerMessageItemBinding(
    private val rootView: ConstraintLayout,
    val label: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
