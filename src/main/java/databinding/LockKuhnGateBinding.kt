/*
 * Looks up the views of one gate lock row once, at construction, and exposes the three lock
 * buttons, the two settings buttons and the expandable area for the owner to wire up. inflate
 * builds the layout first, while bind wraps a view that already exists.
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

/** Binding of lock_kuhn_gate.xml: a gate lock row with open, half-open and close buttons. */
class LockKuhnGateBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The root itself is cast rather than looked up, so a root that is not a LinearLayout throws
     * ClassCastException during construction.
     */
    val rootLayout: LinearLayout = rootView as LinearLayout
    val divider: ItemDividerBinding = ItemDividerBinding.bind(rootView.findViewById(R.id.divider))
    val expandLayout: LinearLayout = rootView.findViewById(R.id.expandLayout)
    val gateSettingsButton: ImageView = rootView.findViewById(R.id.gateSettingsButton)
    val lockButtonClose: ImageView = rootView.findViewById(R.id.lockButtonClose)
    val lockButtonOpen: ImageView = rootView.findViewById(R.id.lockButtonOpen)
    val lockButtonOpenHalf: ImageView = rootView.findViewById(R.id.lockButtonOpenHalf)
    val lockName: TextView = rootView.findViewById(R.id.lockName)
    val stateImage: ImageView = rootView.findViewById(R.id.stateImage)
    val timeSettingsButton: ImageView = rootView.findViewById(R.id.timeSettingsButton)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LockKuhnGateBinding {
            // Passing parent with attachToRoot false lets the inflater give the root layout params
            // from parent without adding it. The attach happens separately on the next line and is
            // silently skipped when parent is null.
            val root = inflater.inflate(R.layout.lock_kuhn_gate, parent, false)
            if (attachToParent) parent?.addView(root)
            return LockKuhnGateBinding(root)
        }

        @JvmStatic
        fun bind(view: View) = LockKuhnGateBinding(view)
    }
}
