/*
 * RecyclerView adapter that shows each tool item's name and passes the tapped item to the click
 * callback. Assigning items calls no notify method, so whoever replaces the list must signal the
 * change to the adapter.
 */
package app.ui.list2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import api.tools.ToolsSelectItem

import app.ui.binding.SelectOptionItemBinding

import java.util.ArrayList

internal class SelectableListAdapter(
    private val onItemClick: ((ToolsSelectItem) -> Unit),
) : RecyclerView.Adapter<SelectableListAdapter.ItemViewHolder>() {

    var items: List<ToolsSelectItem> = ArrayList()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        (holder.binding.itemNameValue as TextView).text = items[position].name
        holder.binding.getItemRoot().setOnClickListener {
            // Reads items at click time with the position captured at bind, so the list must still
            // hold that index when the row is tapped.
            onItemClick(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(SelectOptionItemBinding.inflate(
            LayoutInflater.from(parent.context), parent as RecyclerView))
    }

    override fun getItemCount() = items.size

    internal class ItemViewHolder(val binding: SelectOptionItemBinding)
        : RecyclerView.ViewHolder(binding.getItemRoot())

}
