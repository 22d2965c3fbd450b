/*
 * Row holder whose whole item view calls onDisplayAllClicked when tapped.
 */
package app.ui.common

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RequiredLabelBinding

class DisplayAllViewHolder(
    val binding: RequiredLabelBinding,
    val onDisplayAllClicked: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        // Sets a new listener on each bind, replacing any earlier one on the recycled view.
        itemView.setOnClickListener { onDisplayAllClicked() }
    }
}
