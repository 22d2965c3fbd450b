/*
 * Inflates the picker sheet with its toolbar, a search input, the commodity and partner rows with
 * their clear buttons, and the owners list, finding every view once at construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_delivery_parameters_selector.xml: the delivery / partner / commodity / owner picker sheet. */
class FragmentDeliveryParametersSelectorBinding private constructor(private val rootView: View) : ViewBinding {
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.headerRootLayout))
    /**
     * This field is found by the searchInput id. Other bindings use the same id in their own
     * layouts, and that does not clash because each binding searches only its own tree.
     */
    val searchInput: EditText = rootView.findViewById(R.id.searchInput)
    /**
     * The field names match the capitalized ids CommodityLayout and PartnerLayout exactly.
     */
    val CommodityLayout: View = rootView.findViewById(R.id.CommodityLayout)
    val commodityValue: TextView = rootView.findViewById(R.id.commodityValue)
    val clearCommodityButton: View = rootView.findViewById(R.id.clearCommodityButton)
    val PartnerLayout: View = rootView.findViewById(R.id.PartnerLayout)
    val partnerValue: TextView = rootView.findViewById(R.id.partnerValue)
    val clearPartnerButton: View = rootView.findViewById(R.id.clearPartnerButton)
    val ownersRecyclerView: RecyclerView = rootView.findViewById(R.id.ownersRecyclerView)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflating with attachToRoot false returns the layout's own root for wrapping. Adding it
         * to parent is a separate step, done only when attachToParent is true and parent is not
         * null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentDeliveryParametersSelectorBinding(inflater.inflate(R.layout.fragment_delivery_parameters_selector, parent, false)).also { if (attachToParent) parent?.addView(it.root) }
    }
}
