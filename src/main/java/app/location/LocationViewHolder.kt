/*
 * Holds a location row's binding, rooted at its rootLayout, together with the click callback
 * passed in by the adapter.
 */
package app.location

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.GeocodedLocationItemBinding
import app.vehicle.Location2

class LocationViewHolder(val binding: GeocodedLocationItemBinding, val onItemClick: (Location2) -> Unit) : RecyclerView.ViewHolder(binding.rootLayout) {
    companion object {
        const val NO_VALUE = 0
    }
}
