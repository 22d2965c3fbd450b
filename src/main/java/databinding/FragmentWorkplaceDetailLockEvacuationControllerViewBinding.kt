/*
 * Wraps an evacuation alarm zone row: name, switch, state icon, content area and divider, found
 * once in the private constructor that inflate and bind both reach. It also exposes the root
 * itself as rootLayout, typed as LinearLayout, so callers can use LinearLayout members without
 * casting.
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

/** Binding of fragment_workplace_detail_lock_evacuation_controller_view.xml: an evacuation alarm zone row with its switch. */
class FragmentWorkplaceDetailLockEvacuationControllerViewBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * This cast runs first during construction. If the layout's root is not a LinearLayout,
     * building the binding throws ClassCastException before any other lookup.
     */
    val rootLayout: LinearLayout = rootView as LinearLayout
    val alarmName: TextView = rootView.findViewById(R.id.alarmName)
    val alarmSwitch: Switch = rootView.findViewById(R.id.alarmSwitch)
    val contentLayout: LinearLayout = rootView.findViewById(R.id.contentLayout)
    val divider: ItemDividerBinding = ItemDividerBinding.bind(rootView.findViewById(R.id.divider))
    val stateImage: ImageView = rootView.findViewById(R.id.stateImage)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceDetailLockEvacuationControllerViewBinding {
            val root = inflater.inflate(R.layout.fragment_workplace_detail_lock_evacuation_controller_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceDetailLockEvacuationControllerViewBinding(root)
        }

        @JvmStatic
        fun bind(view: View) = FragmentWorkplaceDetailLockEvacuationControllerViewBinding(view)
    }
}
