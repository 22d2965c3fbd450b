/*
 * Displays vehicle movements in a RecyclerView as one flat list of day headers, movement rows and
 * a loading row. addMovements appends a header for each movement that has a day, then that
 * movement's data entries. Each entry goes through addItem, which drops duplicate ids and notifies
 * each insertion. View types 1, 2 and 3 map headers, movements and the loading entry to their
 * holders. removeLoadingItem takes out the first loading entry.
 */
package app.ui.vehicle

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.common.model2.ItemWithId
import app.common.model2.VehicleMovementHeader
import app.common.model2.VehicleMovementLoading

import app.ui.binding.FragmentSolroNorHeaderItemBinding
import app.ui.binding.FragmentSolroNorItemBinding
import app.ui.binding.SearchBarBinding
import app.ui.common.LoadMoreViewHolder

import app.vehicle.SolroNor

import java.util.UUID

import media.holder.MediaViewHolder
import media.holder.VehicleMovementHeaderViewHolder

class SolroNorAdapter(
    val onRetryClickListener: () -> Unit,
    val onMediaClickListener: (List<String>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<ItemWithId>()

    override fun getItemCount() = items.size

    /**
     * These numbers must match the branches of onCreateViewHolder; any other ItemWithId subtype
     * throws.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is SolroNor.VehicleMovement.MovementItem -> 2
        is VehicleMovementHeader -> 1
        is VehicleMovementLoading -> 3
        else -> throw RuntimeException("Unknown view type ")
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        1 -> {
            val viewer =
                VehicleMovementHeaderViewHolder(
                    FragmentSolroNorHeaderItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            viewer
        }
        2 -> {
            val viewer =
                MediaViewHolder(
                    FragmentSolroNorItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), onMediaClickListener = onMediaClickListener
                )
            viewer
        }
        // The parent is cast to RecyclerView for the next-page button inflation, and a click on it
        // calls onRetryClickListener.
        3 -> LoadMoreViewHolder(
            SearchBarBinding.inflateNextPageButton(
                LayoutInflater.from(parent.context),
                parent as RecyclerView
            ), onLoadMoreClick = onRetryClickListener
        )
        else -> throw RuntimeException("Unknown view type for creating view holder")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is MediaViewHolder -> holder.bind(items[position] as SolroNor.VehicleMovement.MovementItem)
            is VehicleMovementHeaderViewHolder -> holder.bind(items[position] as VehicleMovementHeader)
            is LoadMoreViewHolder -> holder.bindLoadMoreButton()
        }

    }

    // Items whose id is already present are skipped.
    fun addItem(item: ItemWithId) {
        // The duplicate check scans the whole list, so appending n entries one by one costs O(n²)
        // comparisons.
        if (items.firstOrNull { it.id == item.id } == null) {
            items.add(item)
            // The new entry is always last; with 4 entries after the add, position 3 is notified.
            notifyItemInserted(items.size - 1)
        }
    }

    fun addMovements(movements: List<SolroNor.VehicleMovement>) {
        movements.forEach { movement ->
            movement.day?.let {
                addItem(
                    VehicleMovementHeader(
                        id = UUID.randomUUID().toString(),
                        title = it
                    )
                )
            }
            // A null data list adds nothing, so a movement with neither day nor data leaves the
            // list unchanged.
            movement.data?.forEach { item ->
                addItem(item)
            }
        }
    }

    fun removeLoadingItem() {
        items.firstOrNull { it is VehicleMovementLoading }?.let {
            // The index is read before removal so that notifyItemRemoved reports the removed
            // position; nothing happens when no loading entry exists.
            val index = items.indexOf(it)
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

}
