/*
 * Wraps the guard controller row, which has only a name, a switch and a state icon; unlike the
 * per-lock rows, it has no divider or expand area. Views are looked up once in the private
 * constructor, which callers reach through inflate or bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ItemDividerBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_detail_lock_guard_controller_view.xml: the guard controller row that guards or unguards all zones. */
class FragmentWorkplaceDetailLockGuardControllerViewBinding private constructor(private val rootView: View) : ViewBinding {
    val lockName: TextView = rootView.findViewById(R.id.lockName)
    val lockSwitch: Switch = rootView.findViewById(R.id.lockSwitch)
    val stateImage: ImageView = rootView.findViewById(R.id.stateImage)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceDetailLockGuardControllerViewBinding {
            // The row is inflated detached. When attachToParent is true and parent is not null,
            // the row is added at the end of the parent's children.
            val root = inflater.inflate(R.layout.fragment_workplace_detail_lock_guard_controller_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceDetailLockGuardControllerViewBinding(root)
        }

        @JvmStatic
        fun bind(view: View) = FragmentWorkplaceDetailLockGuardControllerViewBinding(view)
    }
}
