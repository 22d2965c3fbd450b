/*
 * Inflates the subscription detail sheet and, once at construction, looks up its header, the event
 * type and senders texts, the subscription type spinner, the all-workplaces switch and its layout,
 * the senders container, and the add, save and delete controls. Unlike the other sheets here, it
 * keeps its root as a ViewGroup and returns that type from getRoot.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.standalone.R

/** Binding of subscription_detail_bottom_sheet.xml: a subscription's event type and senders. */
class SubscriptionDetailBottomSheetBinding private constructor(private val rootView: ViewGroup) : ViewBinding {
    /**
     * The explicit View type argument fixes what findViewById returns, since the result goes
     * straight into ToolbarBinding.bind.
     */
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById<View>(R.id.headerRootLayout))
    val rootLayout: View = rootView.findViewById(R.id.rootLayout)
    val headerInfoLayout: View = rootView.findViewById(R.id.headerInfoLayout)
    val typeEventNameValue: TextView = rootView.findViewById(R.id.typeEventNameValue)
    val sendersOverviewValue: TextView = rootView.findViewById(R.id.sendersOverviewValue)
    val infoTextLayout: View = rootView.findViewById(R.id.infoTextLayout)
    val subscriptionTypesSpinner: Spinner = rootView.findViewById(R.id.subscriptionTypesSpinner)
    val forAllWorkplacesLayout: View = rootView.findViewById(R.id.forAllWorkplacesLayout)
    /**
     * Typed as CompoundButton, so a Switch or any other CompoundButton under this id fits.
     */
    val forAllWorkplacesSwitch: CompoundButton = rootView.findViewById(R.id.forAllWorkplacesSwitch)
    val imageAllConstructions: View = rootView.findViewById(R.id.imageAllConstructions)
    val sendersLayout: LinearLayout = rootView.findViewById(R.id.sendersLayout)
    val addSenderButton: View = rootView.findViewById(R.id.addSenderButton)
    val saveSubscriptionButton: Button = rootView.findViewById(R.id.saveSubscriptionButton)
    val deleteSubscriptionButton: View = rootView.findViewById(R.id.deleteSubscriptionButton)

    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubscriptionDetailBottomSheetBinding {
            // The cast requires the inflated root to be a ViewGroup and throws ClassCastException
            // otherwise.
            val root = inflater.inflate(R.layout.subscription_detail_bottom_sheet, parent, false) as ViewGroup
            if (attachToParent) parent?.addView(root)
            return SubscriptionDetailBottomSheetBinding(root)
        }
    }
}
