/*
 * Three minimal bindings that each just hold and return a root view. None looks up children or
 * checks its root.
 */
package app.ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding

// The nested bindings that CameraGroupBinding's variants 1 and 2 hold (an included item, header and panel).
class IncludedItemBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}

class IncludedHeaderBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}

class IncludedPanelBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
