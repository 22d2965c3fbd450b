package app.jalrevio

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SelectOptionItemBinding
import app.vehicle.DravoDexOption

/**
 * Holds the row binding and the callback invoked with the chosen option; binding.root is the row
 * view.
 */
internal class PersonOptionViewHolder(
    val binding: SelectOptionItemBinding,
    val onPersonOptionItemClickListener: (DravoDexOption) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val INITIAL_INDEX = 0
    }
}
