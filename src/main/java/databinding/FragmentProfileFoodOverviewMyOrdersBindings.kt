/*
 * Holds the row bindings for the food overview lists: a day header, an order row, a day total, the
 * grand total and a restaurant row. Each binding finds its views once, when it is built, from the
 * row view it is given. Order and day-total rows reach their views through holders built on an
 * inner container, so those lookups stay inside that container. Only the restaurant row inflates
 * its own layout; the other rows come from bind on a view the caller has already inflated.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Day header of my orders: day name, date, place and restaurant. */
class FragmentProfileFoodOverviewMyOrdersHeaderItemBinding private constructor(private val rootView: View) : ViewBinding {
    val startText: TextView = rootView.findViewById(R.id.startText)
    val endText: TextView = rootView.findViewById(R.id.endText)
    /**
     * endView is declared as a TextView like the three fields around it, so the layout must use a
     * TextView or a subclass at that id.
     */
    val endView: TextView = rootView.findViewById(R.id.endView)
    val bottomView: TextView = rootView.findViewById(R.id.bottomView)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentProfileFoodOverviewMyOrdersHeaderItemBinding(rootView)
    }
}

/** One order of my orders: its meals and price. */
class FragmentProfileFoodOverviewMyOrdersOrderItemBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The orderItem container is found first, and OrderItem searches only inside it, so views with
     * the same ids outside that container are never picked up.
     */
    val orderItem = OrderItem(rootView.findViewById(R.id.orderItem))

    class OrderItem(val root: View) {
        val contentLayout: View = root.findViewById(R.id.contentLayout)
        val textLayout: View = root.findViewById(R.id.textLayout)
        val orderItemNameText: TextView = root.findViewById(R.id.orderItemNameText)
        val orderItemPriceText: TextView = root.findViewById(R.id.orderItemPriceText)
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentProfileFoodOverviewMyOrdersOrderItemBinding(rootView)
    }
}

/** A day's total under its orders. */
class FragmentProfileFoodOverviewMyOrdersDaySummaryItemBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Works the same way as the order row: only the summaryView container's subtree is searched
     * for mainLayout and priceText.
     */
    val summaryView = SummaryView(rootView.findViewById(R.id.summaryView))

    class SummaryView(val root: View) {
        val mainLayout: View = root.findViewById(R.id.mainLayout)
        val priceText: TextView = root.findViewById(R.id.priceText)
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentProfileFoodOverviewMyOrdersDaySummaryItemBinding(rootView)
    }
}

/** The total of all orders shown, above the days. */
class FragmentProfileFoodOverviewMyOrdersTotalSummaryPriceItemBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * This row has a single view, found directly from the row root with no holder in between.
     */
    val summaryPrice: TextView = rootView.findViewById(R.id.summaryPrice)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentProfileFoodOverviewMyOrdersTotalSummaryPriceItemBinding(rootView)
    }
}

/** One of my restaurants: its name and place. */
class FragmentProfileFoodOverviewRestaurantItemBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Both texts are searched from the row root itself, with no inner container.
     */
    val restaurantName: TextView = rootView.findViewById(R.id.restaurantName)
    val restaurantPlace: TextView = rootView.findViewById(R.id.restaurantPlace)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * This is the only row binding here with inflate. The layout is inflated unattached and
         * wrapped, and its root is added to parent only when attachToParent is true and parent is
         * non-null.
         */
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater, parent: android.view.ViewGroup?, attachToParent: Boolean) =
            FragmentProfileFoodOverviewRestaurantItemBinding(
                inflater.inflate(R.layout.fragment_profile_food_overview_restaurant_item, parent, false)
            ).also { if (attachToParent) parent?.addView(it.root) }
    }
}
