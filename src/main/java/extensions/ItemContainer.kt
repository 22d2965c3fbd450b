/*
 * Makes a vertical LinearLayout that fills its parent's width and wraps its content's height.
 */
package extensions

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout

/** A full-width vertical row that holds one inflated list item. */
fun createItemContainer(context: Context): LinearLayout = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
