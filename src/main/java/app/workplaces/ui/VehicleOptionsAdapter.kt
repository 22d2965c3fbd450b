/*
 * Lists vehicle options for selection, with loading spinner rows that can sit in the same items
 * list. Each item's class picks its view type and holder; option rows show the option's label and
 * pass clicks on through a listener built with that option. addItem appends items whose id is new,
 * and removeLoadingSpinners drops every spinner row, with each change notified to RecyclerView.
 */
package app.workplaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SelectOptionItemBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.inflateView
import app.vehicle.VehicleOption
import vehiclelist.VehicleViewHolder
import model.key.KeyModel
import model.key.VehicleLoadingItem
import app.ui.common.LoadingViewHolder

class VehicleOptionsAdapter(val onItemClick: (VehicleOption) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_TYPE_OPTION = 1
        private const val ITEM_TYPE_LOADING_SPINNER = 2
    }

    var items: MutableList<KeyModel> = ArrayList()

    /**
     * Reset to false whenever removeLoadingSpinners runs.
     */
    var spinnerVisible = false

    override fun getItemViewType(position: Int): Int {
        // Any KeyModel other than these two classes throws, so only options and spinners may be
        // put in items.
        return when (items[position]) {
            is VehicleOption -> ITEM_TYPE_OPTION
            is VehicleLoadingItem -> ITEM_TYPE_LOADING_SPINNER
            else -> throw RuntimeException("Unknown view type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_OPTION -> {
                VehicleViewHolder(
                    binding = SelectOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView),
                    onVehicleItemClickListener = onItemClick
                )
            }
            ITEM_TYPE_LOADING_SPINNER -> {
                LoadingViewHolder(
                    view = parent.inflateView(R.layout.view_layout_generic_loading_spinner_transparent_item)
                )
            }
            else -> {
                throw RuntimeException("Unknown view type for creating view holder")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VehicleViewHolder -> {
                val vehicleOption = items[position] as VehicleOption
                holder.binding.apply {
                    (itemNameValue as TextView).text = vehicleOption.label
                    // The listener is replaced on each bind, so a recycled row passes on the
                    // option now at this position.
                    root.setOnClickListener(app.ui.holders.ItemClickListener(20, holder, vehicleOption))
                }
            }
            is LoadingViewHolder -> {}
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Appends the item only when no listed item has the same id
    fun addItem(item: KeyModel) {
        // An item whose id is already listed is ignored; otherwise it is appended and its new last
        // index is notified.
        items.find { it.id == item.id } ?: run {
            items.add(item)
            notifyItemInserted(items.size - 1)
        }
    }

    fun removeLoadingSpinners() {
        spinnerVisible = false
        // Spinners are copied out first so that items is not changed while it is being iterated.
        // Each index is looked up again because earlier removals shift it: for [option, spinner,
        // spinner], index 1 is removed twice.
        val loadingItems = items.filterIsInstance<VehicleLoadingItem>()
        loadingItems.forEach {
            val index = items.indexOf(it)
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

}
