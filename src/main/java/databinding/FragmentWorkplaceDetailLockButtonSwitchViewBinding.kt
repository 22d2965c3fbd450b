/*
 * Wraps a lock row that has both a lock button and an on/off switch, plus an expand area, gate and
 * time settings buttons, a name, a state icon and a divider. All eight views are found once in the
 * private constructor, reached through inflate for a new row or bind for an existing one. No state
 * is kept beyond these view references.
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

/** Binding of fragment_workplace_detail_lock_button_switch_view.xml: a lock row with a lock button and an on/off switch. */
class FragmentWorkplaceDetailLockButtonSwitchViewBinding private constructor(private val rootView: View) : ViewBinding {
    val divider: ItemDividerBinding = ItemDividerBinding.bind(rootView.findViewById(R.id.divider))
    val expandLayout: LinearLayout = rootView.findViewById(R.id.expandLayout)
    val gateSettingsButton: ImageView = rootView.findViewById(R.id.gateSettingsButton)
    val lockButton: View = rootView.findViewById(R.id.lockButton)
    val lockName: TextView = rootView.findViewById(R.id.lockName)
    val lockSwitch: Switch = rootView.findViewById(R.id.lockSwitch)
    val stateImage: ImageView = rootView.findViewById(R.id.stateImage)
    val timeSettingsButton: ImageView = rootView.findViewById(R.id.timeSettingsButton)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceDetailLockButtonSwitchViewBinding {
            // Inflating with attachToRoot false and adding afterwards means the returned root is
            // always the row itself, not the parent. A null parent skips the add even when
            // attachToParent is true.
            val root = inflater.inflate(R.layout.fragment_workplace_detail_lock_button_switch_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceDetailLockButtonSwitchViewBinding(root)
        }

        @JvmStatic
        fun bind(view: View) = FragmentWorkplaceDetailLockButtonSwitchViewBinding(view)
    }
}
