/*
 * Wraps a lock row controlled by a lock button only, with no switch, plus an expand area, gate and
 * time settings buttons, a name, a state icon and a divider. The private constructor finds every
 * view at once. Callers get an instance through inflate for a new row or bind for a row already in
 * the tree.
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

/** Binding of fragment_workplace_detail_lock_button_view.xml: a lock row with a lock button only. */
class FragmentWorkplaceDetailLockButtonViewBinding private constructor(private val rootView: View) : ViewBinding {
    val divider: ItemDividerBinding = ItemDividerBinding.bind(rootView.findViewById(R.id.divider))
    val expandLayout: LinearLayout = rootView.findViewById(R.id.expandLayout)
    val gateSettingsButton: ImageView = rootView.findViewById(R.id.gateSettingsButton)
    val lockButton: View = rootView.findViewById(R.id.lockButton)
    val lockName: TextView = rootView.findViewById(R.id.lockName)
    val stateImage: ImageView = rootView.findViewById(R.id.stateImage)
    val timeSettingsButton: ImageView = rootView.findViewById(R.id.timeSettingsButton)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceDetailLockButtonViewBinding {
            val root = inflater.inflate(R.layout.fragment_workplace_detail_lock_button_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceDetailLockButtonViewBinding(root)
        }

        @JvmStatic
        fun bind(view: View) = FragmentWorkplaceDetailLockButtonViewBinding(view)
    }
}
