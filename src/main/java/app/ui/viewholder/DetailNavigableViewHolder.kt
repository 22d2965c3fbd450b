/*
 * Holds a container binding with a click callback taking two Strings and a detail navigation
 * callback taking one String; its item type constant is 0.
 */
package app.ui.viewholder

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ContainerBinding

class DetailNavigableViewHolder(val binding: ContainerBinding, private val onClickListener: (String, String) -> Unit, private val onDetailClickNavigationListener: (String) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val ITEM_TYPE = 0
    }
}
