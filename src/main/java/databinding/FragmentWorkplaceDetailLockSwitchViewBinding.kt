/*
 * Does no lookups itself: the caller supplies the root LinearLayout and every child view,
 * including the divider binding, and getRoot returns that same LinearLayout. Unlike the
 * button-switch row, this binding holds no lock button.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ItemDividerBinding

/** Binding of fragment_workplace_detail_lock_switch_view.xml: a lock row with an on/off switch. */
class FragmentWorkplaceDetailLockSwitchViewBinding(
    private val rootView: LinearLayout,
    val divider: ItemDividerBinding,
    val expandLayout: LinearLayout,
    val gateSettingsButton: ImageView,
    val lockName: TextView,
    val lockSwitch: Switch,
    val stateImage: ImageView,
    val timeSettingsButton: ImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
