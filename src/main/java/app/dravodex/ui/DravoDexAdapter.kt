/*
 * Adapter for one RecyclerView list that mixes option rows and loading rows, all held in the
 * shared `items` list. `getItemViewType` maps each entry's class to type 1 or 2.
 * `onCreateViewHolder` turns that type into the matching holder, and `onBindViewHolder` fills in
 * only the option rows. `addOption` and `removeLoadingItems` change `items` and send the matching
 * notify calls. Code that edits `items` directly must send its own notifications.
 */
package app.dravodex.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.identity2.IdWrapper
import app.identity2.LoadingItem
import app.ui.common.LoadingViewHolder
import app.jalrevio.PersonOptionViewHolder
import app.ui.binding.SelectOptionItemBinding
import app.vehicle.DravoDexOption
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.inflateView

/**
 * Shows person options and a loading row in one list; every entry in items must be a
 * DravoDexOption or a LoadingItem.
 */
class DravoDexAdapter(private val onItemClick: (DravoDexOption) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Public and mutable. Replacing or editing this list from outside does not notify the
     * RecyclerView.
     */
    var items: MutableList<IdWrapper> = mutableListOf()
    var showLoading = false

    /**
     * Types 1 and 2 must match the branches in `onCreateViewHolder`. Any other entry class throws
     * here, during layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when(item) {
            is DravoDexOption -> 1
            is LoadingItem -> 2
            else -> throw RuntimeException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PersonOptionViewHolder -> {
                // This cast holds because a `PersonOptionViewHolder` is only created for type 1,
                // which only a `DravoDexOption` produces.
                val dravoDexOption = items[position] as DravoDexOption
                holder.bind(dravoDexOption)
            }
            is LoadingViewHolder -> {

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = SelectOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView)
                PersonOptionViewHolder(view, onItemClick)
            }
            2 -> {
                val view = parent.inflateView(R.layout.view_layout_generic_loading_spinner_transparent_item)
                LoadingViewHolder(view)
            }
            else -> throw RuntimeException("Unknown view type for creating view holder")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun addOption(item: IdWrapper){
        // Entries are matched by id. Adding an item with id "a" when an entry with id "a" exists
        // does nothing, even if the other fields differ.
        if (items.firstOrNull { it.id == item.id } == null){
            items.add(item)
            notifyItemInserted(items.size-1)
        }
    }

    fun removeLoadingItems(){
        showLoading = false
        items.filterIsInstance(LoadingItem::class.java).forEach {
            // The index is looked up again for each item, because every removal shifts later rows.
            // With loading rows at 3 and 5, removing 3 moves the second one to 4.
            val position = items.indexOf(it)
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
