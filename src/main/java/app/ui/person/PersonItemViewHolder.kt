package app.ui.person

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ListScreenBinding2

class PersonItemViewHolder(
    val binding: ListScreenBinding2,
    private val onPersonItemClickListener: (String) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Same value as the other holders' ITEM_TYPE, so it cannot tell them apart within one
         * adapter.
         */
        const val ITEM_TYPE = 0
    }

}
