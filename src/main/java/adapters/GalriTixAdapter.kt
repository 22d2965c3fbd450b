/*
 * Displays workplace items in a RecyclerView. Each row shows the item's label, its place and an
 * active or inactive state icon. A click passes the bound item to the callback given at
 * construction. The view holder carries that callback, so the adapter itself only reads items and
 * sets listeners.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.workplace.selector.GalriTixItem
import com.lorsano.app.standalone.R
import databinding.SelectWorkplaceItemBinding
import galritix.GalriTixViewHolder

/** Workplaces of the workplace-detail selector; callers refresh after setting [items]. */
class GalriTixAdapter(private val onWorkplaceSelected: (GalriTixItem) -> Unit) :
    RecyclerView.Adapter<GalriTixViewHolder>() {

    var items: List<GalriTixItem> = emptyList()

    /**
     * Reads the current list on every call, so the count stays in step with whatever list was last
     * assigned.
     */
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalriTixViewHolder =
        GalriTixViewHolder(
            SelectWorkplaceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onWorkplaceSelected
        )

    override fun onBindViewHolder(holder: GalriTixViewHolder, position: Int) {
        val item = items[position]
        holder.binding.unitNameValue.text = item.label
        holder.binding.workplaceValue.text = item.place
        holder.binding.stateImage.setImageResource(
            if (item.isActive) R.drawable.home_workplace_state_active else R.drawable.home_workplace_state_inactive
        )
        // The listener captures this bind's item, so a recycled row reports the item it shows now,
        // not an earlier one.
        holder.binding.root.setOnClickListener { holder.onWorkplaceSelected.invoke(item) }
    }
}
