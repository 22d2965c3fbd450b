/*
 * Carries the views of a section header, found by the caller. getRoot returns searchInputLayout,
 * the ConstraintLayout passed first, not the icon or the title.
 */
package bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of view_layout_recycler_header_item.xml: a section header of the person tools list. */
class RecyclerHeaderItemBinding(
    val searchInputLayout: ConstraintLayout,
    val expandIcon: ImageView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): View = searchInputLayout
}
