/*
 * Recycler row holder that pairs an order-item binding, whose root serves as the row view, with a
 * click callback taking a DailyMenuOrder.
 */
package app.dailymenu.ui

import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.services.food.model.DailyMenuOrder
import databinding.FragmentProfileFoodOverviewMyOrdersOrderItemBinding

class DailyMenuOrderViewHolder(
    val binding: FragmentProfileFoodOverviewMyOrdersOrderItemBinding,
    val onOrderItemClicked: (dailyMenuOrder: DailyMenuOrder) -> Unit
) : RecyclerView.ViewHolder(binding.root)
