/*
 * Holds a restaurant row binding and a click callback that takes an OverviewRestaurant; TYPE_ITEM
 * gives the view type 0.
 */
package ui.restaurant

import api.food.OverviewRestaurant
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemAttendanceSubDataBinding

class OverviewRestaurantViewHolder(
    val binding: ItemAttendanceSubDataBinding,
    val onRestaurantClickListener: (OverviewRestaurant) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val TYPE_ITEM: Int = 0
    }
}
