/*
 * Binds one order row of the day: a content layout with the item's name and price texts, looked up
 * by id beneath the given root as soon as the binding exists. Callers reach it through inflate for
 * a new row or through bind for an already inflated view, then read the texts through the exposed
 * properties.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_food_overview_order_item_view.xml: one of my orders of the day. */
class FragmentWorkplaceFoodOverviewOrderItemViewBinding private constructor(private val rootView: View) : ViewBinding {
    val contentLayout: LinearLayout = rootView.findViewById(R.id.contentLayout)
    val orderItemNameText: TextView = rootView.findViewById(R.id.orderItemNameText)
    val orderItemPriceText: TextView = rootView.findViewById(R.id.orderItemPriceText)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentWorkplaceFoodOverviewOrderItemViewBinding = FragmentWorkplaceFoodOverviewOrderItemViewBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceFoodOverviewOrderItemViewBinding {
            // Passing parent with attach set to false sizes the root by the parent's rules without
            // the inflater adding it. The line below then adds it at most once.
            val root = inflater.inflate(R.layout.fragment_workplace_food_overview_order_item_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceFoodOverviewOrderItemViewBinding(root)
        }
    }
}
