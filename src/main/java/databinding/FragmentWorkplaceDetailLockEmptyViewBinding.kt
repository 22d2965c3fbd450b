/*
 * Unlike the inflating bindings, this one does no lookups: the caller passes in the root
 * LinearLayout, the divider binding, the name text and the state icon, and getRoot returns that
 * root typed as LinearLayout.
 */
package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ItemDividerBinding

/** Binding of fragment_workplace_detail_lock_empty_view.xml: a lock row without controls. */
class FragmentWorkplaceDetailLockEmptyViewBinding(
    private val rootView: LinearLayout,
    val divider: ItemDividerBinding,
    val lockName: TextView,
    val stateImage: ImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
