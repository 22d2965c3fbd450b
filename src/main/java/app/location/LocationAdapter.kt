/*
 * Lists geocoded locations in a RecyclerView and reports the tapped one through the callback given
 * at construction, which each holder carries.
 */
package app.location

import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.GeocodedLocationItemBinding
import app.vehicle.Location2

class LocationAdapter(val onItemClick: (Location2) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole; assigning it sends no change notification from this class.
     */
    var locations: List<Location2> = emptyList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder creates only LocationViewHolder, so any other holder type is rejected
        // here.
        if (holder !is LocationViewHolder) {
            throw RuntimeException("Unknown holder type")
        }
        val item = locations[position]
        (holder.binding.locationNameView as android.widget.TextView).text = item.label
        // The listener captures this bind's item, so a recycled row reports the location it now
        // shows.
        holder.binding.rootLayout.setOnClickListener {
            holder.onItemClick.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val parent2 = parent
        val holder = LocationViewHolder(GeocodedLocationItemBinding.inflate(LayoutInflater.from(parent2.context), parent2 as RecyclerView), onItemClick)

        return holder
    }

    override fun getItemCount() = locations.size
}
