/*
 * Holder for one option row: the binding's root view, a selection flag and a click callback that
 * takes a `String`.
 */
package options

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SelectOptionItemBinding

internal class OptionViewHolder(
    val binding: SelectOptionItemBinding,
    val isSelected: Boolean,
    val onItemClickListener: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root)
