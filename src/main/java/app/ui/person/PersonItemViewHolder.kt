/*
 * Pairs an inflated person item binding with a click callback that takes a String; its item type
 * constant is 0.
 */
package app.ui.person

import androidx.recyclerview.widget.RecyclerView

import databinding.ItemPersonBinding

class PersonItemViewHolder(
    val binding: ItemPersonBinding,
    val onPersonItemClickListener: (String) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val ITEM_TYPE = 0
    }

}
