/*
 * Wraps the view that shows a day's order total and exposes its single text view, orderTotal,
 * found once by id when the binding is built. inflate creates the view from its layout and bind
 * adopts an existing one. Both hand the root to the private constructor, and getRoot returns it
 * unchanged.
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

/** Binding of fragment_workplace_food_overview_order_day_summary_view.xml: the day's order total. */
class FragmentWorkplaceFoodOverviewOrderDaySummaryViewBinding private constructor(private val rootView: View) : ViewBinding {
    val orderTotal: TextView = rootView.findViewById(R.id.orderTotal)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentWorkplaceFoodOverviewOrderDaySummaryViewBinding = FragmentWorkplaceFoodOverviewOrderDaySummaryViewBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceFoodOverviewOrderDaySummaryViewBinding {
            val root = inflater.inflate(R.layout.fragment_workplace_food_overview_order_day_summary_view, parent, false)
            // A null parent leaves the root detached even if attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceFoodOverviewOrderDaySummaryViewBinding(root)
        }
    }
}
