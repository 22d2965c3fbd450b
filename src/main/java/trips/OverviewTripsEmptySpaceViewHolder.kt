package trips

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptySpaceItemBinding

/** Spacer row of the overview's trip options block. */
class OverviewTripsEmptySpaceViewHolder(val binding: EmptySpaceItemBinding) : RecyclerView.ViewHolder(binding.root)
