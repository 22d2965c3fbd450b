/*
 * Shows vehicle type tags as checkable rows and lets the user toggle each tag's selected flag. The
 * flag is changed on the TypeVehicleTag objects in items, so callers read the selection back from
 * that list.
 */
package app.ui.diary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.dto.TypeVehicleTag
import com.lorsano.app.ui.binding.FragmentWorkplaceDiaryVehicleTypeTagBinding
import ui.selection.CheckableViewHolder

class VehicleTypeTagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<TypeVehicleTag>()

    override fun getItemCount() = items.size

    /**
     * The list only holds TypeVehicleTag, so every row is type 1.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is TypeVehicleTag -> 1
        else -> throw RuntimeException("Unknown view type")
    }

    override fun getItemId(position: Int) = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> CheckableViewHolder(FragmentWorkplaceDiaryVehicleTypeTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> throw Exception("Unknown view type for creating view holder")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CheckableViewHolder) {
            val item = items[position] as TypeVehicleTag
            val binding = holder.binding
            binding.tagDescription.text = item.label

            // Passes the item to the holder so the row reflects its selected flag as bound.
            holder.bind(item)

            // The listener is replaced on each bind, so a recycled row toggles only its current
            // item. Each tap flips selected, for example from false to true, then rebinds to
            // redraw.
            binding.tagAddButton.setOnClickListener {
                item.selected = !item.selected
                holder.bind(item)
            }
        }
    }
}
