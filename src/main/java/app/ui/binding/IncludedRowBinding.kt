/*
 * Holds a root view and returns it. No children are looked up or checked.
 */
package app.ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of a row included in another layout (OhsDocumentBinding's variant 1 holds one); only its root is read. */
class IncludedRowBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
