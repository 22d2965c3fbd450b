package holders

import androidx.recyclerview.widget.RecyclerView
import api.food.DailyMenuDay
import databinding.FragmentWorkplaceFoodOverviewDayViewBinding

/** A day of the menu strip; [onDayClick] picks the day. */
class DailyMenuDayViewHolder(
    val binding: FragmentWorkplaceFoodOverviewDayViewBinding,
    val onDayClick: (DailyMenuDay) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
