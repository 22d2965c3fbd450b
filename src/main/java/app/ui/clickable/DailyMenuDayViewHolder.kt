/*
 * Holds the binding for one DailyMenuDay option row along with its click callback, and exposes
 * view type 0 for adapters.
 */
package app.ui.clickable

import androidx.recyclerview.widget.RecyclerView
import api.food.DailyMenuDay
import app.ui.binding.SelectOptionItemBinding

class DailyMenuDayViewHolder(
    val binding: SelectOptionItemBinding,
    private val onItemClick: (DailyMenuDay) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        const val viewType: Int = 0
    }
}
