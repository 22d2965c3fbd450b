/*
 * Row holder in a select-option list. It shows a DravoDexOption's label and reports taps through
 * the callback given at construction.
 */
package app.jalrevio

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SelectOptionItemBinding
import app.vehicle.DravoDexOption

internal class PersonOptionViewHolder(
    val binding: SelectOptionItemBinding,
    val onPersonOptionItemClickListener: (DravoDexOption) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /** The person's name; a tap hands the option to the callback. */
    fun bind(option: DravoDexOption) {
        (binding.itemNameValue as TextView).text = option.label
        // The click listener is replaced on each bind, so a recycled row reports the option last
        // bound to it.
        binding.root.setOnClickListener { onPersonOptionItemClickListener(option) }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
