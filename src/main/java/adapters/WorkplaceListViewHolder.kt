/*
 * View holder for a list screen item that carries three click callbacks: two take one string and
 * the events callback takes two.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListScreenBinding3

class WorkplaceListViewHolder(
    val binding: ListScreenBinding3,
    val onWorkplaceClick : (String) -> Unit ,
    val onEventsClick : (String, String) -> Unit,
    val onWorkplaceDeliveryClick : (String) -> Unit
) : RecyclerView.ViewHolder(binding.getLinearLayout()) {
    companion object {
        /**
         * An adapter can use this view-type id, zero, to pick this holder.
         */
        const val VIEW_TYPE = 0
    }
}
