/*
 * Carries the views of one movement row, all found by the caller. getRoot returns headerIcon, so
 * that LinearLayout is what gets attached. The field named rootView is an ordinary TextView inside
 * the row and is never returned as the root.
 */
package bindings

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of view_layout_person_tool_movement.xml: one movement of the person's tools. The field
 * names are the ones the tools adapter reads: headerIcon is the row, titleText the location name,
 * rootView the date, imageView the state icon, swipeLayout/contentView the "transferred from" line.
 */
class PersonToolMovementBinding(
    val headerIcon: LinearLayout,
    val titleText: TextView,
    val rootView: TextView,
    val imageView: ImageView,
    val toolMovementLayout: ConstraintLayout,
    val contentView: TextView,
    val transferredFromLabel: TextView,
    val swipeLayout: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = headerIcon
}
