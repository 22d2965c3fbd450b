/*
 * Lists geocoded locations in a RecyclerView: each row shows the location's label, and a row tap
 * goes through ItemClickListener kind 0 to the holder, which calls the lambda this adapter was
 * built with.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.map.MapGeocodedLocation
import app.ui.binding.GeocodedLocationItemBinding

class LocationAdapter(
    val onItemClickListener: (locationItem: MapGeocodedLocation) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Plain property; assigning a new list sends no change notification here.
     */
    var locations: List<MapGeocodedLocation> = listOf()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LocationViewHolder) {
            val location = locations[position]
            with(holder.binding) {
                (this.locationNameView as TextView).text = location.label
                // Kind 0 casts the holder back to LocationViewHolder and passes it this location.
                this.rootLayout.setOnClickListener(ItemClickListener(0, holder, location))
            }
        } else throw RuntimeException("Unknown holder type")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LocationViewHolder(
            GeocodedLocationItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView),
            onItemClickListener
        )

    override fun getItemCount(): Int = locations.size
}
