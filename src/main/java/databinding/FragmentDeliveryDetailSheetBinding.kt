/*
 * Inflates the new delivery sheet and holds its toolbar, the description and identifier inputs,
 * the commodity and partner values with their clear buttons, and the create button. Each input is
 * paired with a RequiredLabelBinding placed under it. Every label is bound from its own included
 * view while the constructor runs in declaration order.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.RequiredLabelBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_delivery_detail_sheet.xml: the new-delivery sheet (DeliveryDetailBottomSheetFragment). */
class FragmentDeliveryDetailSheetBinding private constructor(private val rootView: View) : ViewBinding {
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.headerRootLayout))
    val description: EditText = rootView.findViewById(R.id.description)
    /**
     * Each RequiredLabelBinding.bind call gets the included label view, so four label bindings are
     * built together with this one.
     */
    val descriptionRequiredLabel: RequiredLabelBinding = RequiredLabelBinding.bind(rootView.findViewById(R.id.descriptionRequiredLabel))
    val identifier: EditText = rootView.findViewById(R.id.identifier)
    val identifierRequiredLabel: RequiredLabelBinding = RequiredLabelBinding.bind(rootView.findViewById(R.id.identifierRequiredLabel))
    val commodityValue: TextView = rootView.findViewById(R.id.commodityValue)
    val clearCommodityButton: View = rootView.findViewById(R.id.clearCommodityButton)
    val commodityRequiredLabel: RequiredLabelBinding = RequiredLabelBinding.bind(rootView.findViewById(R.id.commodityRequiredLabel))
    val partnerValue: TextView = rootView.findViewById(R.id.partnerValue)
    val clearPartnerButton: View = rootView.findViewById(R.id.clearPartnerButton)
    val partnerRequiredLabel: RequiredLabelBinding = RequiredLabelBinding.bind(rootView.findViewById(R.id.partnerRequiredLabel))
    val createButton: View = rootView.findViewById(R.id.createButton)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The view is built unattached and added to parent only when attachToParent is true and
         * parent exists. With a null parent nothing is added, and the caller must place the root
         * itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentDeliveryDetailSheetBinding(inflater.inflate(R.layout.fragment_delivery_detail_sheet, parent, false)).also { if (attachToParent) parent?.addView(it.root) }
    }
}
