/*
 * Binds an order row: the non-null, non-blank labels of the main meal, the side dish and two extra
 * meals joined by commas, the formatted total price, and a click that passes the whole order to
 * onOrderClick.
 */
package food

import com.lorsano.app.services.food.model.DailyMenuOrder
import databinding.FragmentWorkplaceFoodOverviewOrderItemViewBinding
import price.formatPrice

class DailyMenuOrderBinder(val order: DailyMenuOrder, val onOrderClick: (DailyMenuOrder) -> Unit) {

    fun bind(binding: FragmentWorkplaceFoodOverviewOrderItemViewBinding) {
        order.apply {
            // For example, the labels "Soup", null, "" and "Bread" give "Soup, Bread".
            val orderItemName =
                listOfNotNull(mainMealFullLabel, sideDishFullLabel, extraMeal1FullLabel, extraMeal2FullLabel)
                    .filter { orderItem -> orderItem.isNotBlank() }
                    .joinToString(", ")

            binding.orderItemNameText.text = orderItemName
            binding.orderItemPriceText.text = totalPrice.formatPrice

            binding.contentLayout.setOnClickListener { onOrderClick(order) }
        }
    }
}
