/*
 * Shows a private list of permits in a RecyclerView, where each entry is either a phone permit row
 * or a loading spinner. The view type from getItemViewType picks the holder in onCreateViewHolder,
 * and each permit holder receives the four click callbacks. The list changes only through
 * upsertItem, clearItems and removeLoadingItems, and each of these notifies the adapter.
 */
package app.ui.mitatix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.PhonePermitItemBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.phone_permits.list.view_holders.PhonePermitViewHolder
import com.lorsano.app.utils.inflateView
import app.ui.common.LoadingViewHolder
import app.api.dto.PhonePermit
import listitems.LoadingPermitItem
import permit.Permit

class PhonePermitAdapter(
    private val onBoxClick: (String) -> Unit,
    private val onNoteClick: (String) -> Unit,
    private val onPermitDeleteClick: (PhonePermit) -> Unit,
    private val onPermitEditClick: (PhonePermit) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Entries must be PhonePermit or LoadingPermitItem, because getItemViewType throws on any
     * other Permit.
     */
    private val items = arrayListOf<Permit>()

    // 1 = permit row, 2 = loading spinner
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is PhonePermit -> 1
        is LoadingPermitItem -> 2
        else -> throw RuntimeException("Unknown view type ")
    }

    /**
     * Loading holders need no data, so only permit holders are bound; the cast holds because view
     * type 1 comes only from PhonePermit.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PhonePermitViewHolder) {
            holder.bind(items[position] as PhonePermit, position)
        } else if (holder is LoadingViewHolder) {
            // do nothing
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> PhonePermitViewHolder(
                PhonePermitItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                ), onBoxClick, onNoteClick, onPermitDeleteClick, onPermitEditClick
            )

            2 -> LoadingViewHolder(
                inflateView(
                    parent,
                    R.layout.view_layout_generic_loading_spinner_transparent_item
                )
            )

            else -> throw RuntimeException("Unknown view type for creating view holder")
        }

    override fun getItemCount(): Int {
        return items.size
    }

    // Replaces the item with the same id, or appends it when none exists.
    fun upsertItem(item: Permit) {
        // Matching is by id; with ids [a, b], upserting b replaces index 1, while upserting c
        // appends at index 2.
        val index = items.indexOfFirst { it.id == item.id }
        if (index < 0) {
            items.add(item)
            notifyItemInserted(items.size - 1)
        } else {
            items[index] = item
            notifyItemChanged(index)
        }
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun removeLoadingItems() {
        // Snapshot first, then look up each item's current index, so every removal notifies the
        // position after earlier shifts.
        val loadingItems = items.filterIsInstance<LoadingPermitItem>()
        loadingItems.forEach {
            val index = items.indexOf(it)
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }
}
