/*
 * Shows a flat list of my-orders rows in a RecyclerView: day headers, single orders, day summaries
 * and a grand total. getItemViewType maps each item's class to an integer. onCreateViewHolder
 * inflates the matching binding for that integer, and onBindViewHolder casts the item back to its
 * class based on the holder's type. The two mappings must stay in step for each of the four kinds.
 * Tapping an order row passes its DailyMenuOrder to the listener given at construction.
 */
package app.foodorders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.myorders.items.MyOrdersItem
import app.myorders.items.OrderDaySummaryItem
import app.myorders.items.OrderHeaderDayItem
import app.myorders.items.OrderItem
import app.myorders.items.OrderTotalSummaryItem
import app.dailymenu.ui.DailyMenuDaySummaryViewHolder
import app.dailymenu.ui.DailyMenuHeaderViewHolder
import app.dailymenu.ui.DailyMenuOrderViewHolder
import app.dailymenu.ui.DailyMenuTotalSummaryViewHolder
import databinding.FragmentProfileFoodOverviewMyOrdersDaySummaryItemBinding
import databinding.FragmentProfileFoodOverviewMyOrdersHeaderItemBinding
import databinding.FragmentProfileFoodOverviewMyOrdersOrderItemBinding
import databinding.FragmentProfileFoodOverviewMyOrdersTotalSummaryPriceItemBinding
import com.lorsano.app.services.food.model.DailyMenuOrder
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.toPixels
import java.math.BigDecimal
import java.math.RoundingMode
import money.toDisplayString
import org.joda.money.BigMoney

internal class FoodOrdersAdapter(
    private val onOrderClickListener: (DailyMenuOrder) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by position in every callback. Nothing here notifies the RecyclerView of
     * changes, so whoever replaces or edits it must do that.
     */
    var items: MutableList<MyOrdersItem> = ArrayList()

    // View types: 1 header, 2 order, 3 day summary, 4 total summary
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is OrderHeaderDayItem -> 1
        is OrderItem -> 2
        is OrderDaySummaryItem -> 3
        is OrderTotalSummaryItem -> 4
        else -> throw RuntimeException("Unknown view type")
    }


    /**
     * Dispatch goes by holder class, so each cast below assumes the item at this position is the
     * class that produced the holder's view type. A mismatch throws ClassCastException. A holder
     * of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DailyMenuHeaderViewHolder -> {
                val item = items[position] as OrderHeaderDayItem
                val result = item.result
                holder.binding.run {
                    startText.text = result.dayName
                    endText.text = result.day
                    endView.text = result.place
                    bottomView.text = result.restaurant
                }
            }
            is DailyMenuOrderViewHolder -> {
                val item = items[position] as OrderItem
                val order = item.order
                // Gathers the four meal labels and drops blank ones. An order with only a main
                // meal and a side dish shows as "main, side", with no empty slots or stray commas.
                val orderList = listOf(
                    order.mainMealFullLabel,
                    order.sideDishFullLabel,
                    order.extraMeal1FullLabel,
                    order.extraMeal2FullLabel
                ).filter { it.isNotBlank() }

                // The value 12 is passed through toPixels with this context and used as top and
                // bottom padding. The existing start and end padding are kept.
                val padding = 12.toPixels(holder.binding.root.context)
                holder.binding.orderItem.run {
                    textLayout.setPaddingRelative(textLayout.paddingStart, padding, textLayout.paddingEnd, padding)
                    orderItemNameText.text = orderList.joinToString(", ")
                    orderItemPriceText.text = order.totalPrice.toDisplayString()
                    // The listener is reset on every bind, so a recycled row always reports the
                    // order currently bound to it.
                    contentLayout.setOnClickListener { onOrderClickListener(order) }
                }
            }
            is DailyMenuDaySummaryViewHolder -> {
                val item = items[position] as OrderDaySummaryItem
                holder.binding.run {
                    val padding = 12.toPixels(root.context)
                    summaryView.mainLayout.setPaddingRelative(summaryView.mainLayout.paddingStart, padding, summaryView.mainLayout.paddingEnd, padding)
                    // Builds BigMoney from the result's currency, total and scale, rounding half
                    // up. For example, a total of 7.125 with scale 2 becomes 7.13 before it is
                    // formatted.
                    summaryView.priceText.text = BigMoney.of(item.result.currency, BigDecimal(item.result.totalPrice).setScale(item.result.scale, RoundingMode.HALF_UP)).toDisplayString()
                }
            }
            is DailyMenuTotalSummaryViewHolder -> {
                val item = items[position] as OrderTotalSummaryItem
                holder.binding.run {
                    // Unlike the day summary, the grand total is already a money value and is
                    // formatted as is.
                    summaryPrice.text = item.totalPrice.toDisplayString()
                }
            }
        }
    }


    /**
     * Does the reverse of getItemViewType. Each integer inflates its own layout with attachToRoot
     * false, so the RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                return DailyMenuHeaderViewHolder(
                    FragmentProfileFoodOverviewMyOrdersHeaderItemBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.fragment_profile_food_overview_my_orders_header_item,
                            parent,
                            false
                        )
                    )
                )
            }

            2 -> {
                // Only the order holder receives the click listener at creation. onBindViewHolder
                // still sets each row's click itself.
                return DailyMenuOrderViewHolder(FragmentProfileFoodOverviewMyOrdersOrderItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.fragment_profile_food_overview_my_orders_order_item, parent, false)), onOrderClickListener)
            }

            3 -> {
                return DailyMenuDaySummaryViewHolder(FragmentProfileFoodOverviewMyOrdersDaySummaryItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.fragment_profile_food_overview_my_orders_day_summary_item, parent, false)))
            }

            4 -> {
                return DailyMenuTotalSummaryViewHolder(FragmentProfileFoodOverviewMyOrdersTotalSummaryPriceItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.fragment_profile_food_overview_my_orders_total_summary_price_item, parent, false)))
            }
        }

        // Reached only for a type outside 1 to 4, which getItemViewType never returns.
        throw Exception("Unknown view type for creating view holder")
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each row's id is its position, so the third row has id 2 whatever item it holds.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
