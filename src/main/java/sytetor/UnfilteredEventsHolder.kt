package sytetor

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ToolItemBinding

/**
 * Holder for the row that opens the unfiltered event list; binds nothing itself.
 */
class UnfilteredEventsHolder(
    val binding: ToolItemBinding,
    val onViewUnfilteredEventsClickListener: () -> Unit
) : RecyclerView.ViewHolder(binding.root)
