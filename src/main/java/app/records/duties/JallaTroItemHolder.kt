package app.records.duties

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.JallaTroItemBinding

/** Row of a record or duty; [isSelected] shows its navigation button. */
class JallaTroItemHolder(
    val binding: JallaTroItemBinding,
    val isSelected: Boolean,
    val onItemClickListener: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
