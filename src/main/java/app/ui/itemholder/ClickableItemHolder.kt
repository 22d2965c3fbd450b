package app.ui.itemholder

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemPlannedAbsenceBinding
import profile.api.MyPlannedAbsence

/** Holds a planned absence row and the callback its click runs. */
class ClickableItemHolder(
    val binding: ItemPlannedAbsenceBinding,
    val onItemClickListener: (MyPlannedAbsence) -> Unit
) : RecyclerView.ViewHolder(binding.root)
