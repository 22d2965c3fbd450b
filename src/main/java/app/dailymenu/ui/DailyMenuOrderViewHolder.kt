package app.dailymenu.ui

import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.services.food.model.DailyMenuOrder
import ui.ItemRowBinding

/**
 * Holds the row binding and the click callback; the root passed to the base class is the binding's
 * linear layout.
 */
class DailyMenuOrderViewHolder(
    val binding: ItemRowBinding,
    val onOrderItemClicked: (dailyMenuOrder: DailyMenuOrder) -> Unit
) : RecyclerView.ViewHolder(binding.asLinearLayout())
