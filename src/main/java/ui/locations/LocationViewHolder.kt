/*
 * Holds one location row's binding together with a callback that takes a TripLocation, for use as
 * a RecyclerView item.
 */
package ui.locations

import androidx.recyclerview.widget.RecyclerView
import api.map.TripLocation
import app.ui.binding.ItemRowBinding

class LocationViewHolder(
    val binding: ItemRowBinding,
    val onLocationClickListener: (location: TripLocation) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        const val DEFAULT_VIEW_TYPE = 0
    }

}
