/*
 * Wraps the divider line, which is itself the layout's root, so bind passes the same view as both
 * root and itemDivider.
 */
package app.ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of item_divider.xml, included in the lock rows as `divider`: the line under a row. */
class ItemDividerBinding private constructor(private val rootView: View, val itemDivider: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ItemDividerBinding(view, view)
    }
}
