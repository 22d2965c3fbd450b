/*
 * RecyclerView adapter that shows trip locations as clickable rows, each labelled with the
 * location's label. getItemViewType maps each TripLocation to view type 1, onCreateViewHolder
 * inflates the row layout for that type and wraps it in a LocationViewHolder carrying
 * onLocationClick, and onBindViewHolder fills the label and wires the row click. Any other item or
 * view type throws a RuntimeException.
 */
package app.ralmeRia.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import api.map.TripLocation
import app.ui.binding.ItemRowBinding
import app.workplace.selector.BaseItem
import com.lorsano.app.standalone.R
import ui.locations.LocationViewHolder

class TripLocationAdapter(
    val onLocationClick: (TripLocation) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced wholesale by callers; nothing in this adapter calls a notify method, so a new list
     * appears only after the caller notifies.
     */
    var items: List<BaseItem> = emptyList()

    override fun getItemViewType(position: Int) = when (items[position]) {
        is TripLocation -> 1
        else -> throw RuntimeException("Unknown view type ")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val locationHolder = holder as? LocationViewHolder
            ?: throw RuntimeException("Unknown holder type")
        // The cast holds because getItemViewType accepts only TripLocation items for this
        // position.
        val location = items[position] as TripLocation
        val binding = locationHolder.binding
        binding.label.text = location.label
        // The click goes through the holder's listener, which onCreateViewHolder set to
        // onLocationClick.
        binding.root.setOnClickListener { locationHolder.onLocationClickListener(location) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.fragment_trip_locations_selector_item, parent, false)
                // The label view is found by id, and a layout without it fails at once with the
                // resource name in the message.
                val locationNameValue = ViewBindings.findChildViewById<TextView>(view, R.id.locationNameValue)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.locationNameValue)
                    )
                // Variant 2 of the shared row binding: the root layout plus the name label
                LocationViewHolder(ItemRowBinding(view as LinearLayout, locationNameValue, null), onLocationClick)
            }
            else -> throw RuntimeException("Unknown view type for creating view holder")
        }
    }

    override fun getItemCount(): Int = items.size
}
