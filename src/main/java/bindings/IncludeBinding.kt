/*
 * Wraps a view that is already inflated and looks nothing up, so getRoot hands back exactly the
 * view given to bind.
 */
package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of the divider included in the borrowed-tool row (include3). */
class IncludeBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): IncludeBinding = IncludeBinding(view)
    }
}
