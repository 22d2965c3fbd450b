/*
 * Shows the selector's workplace items and, while isLoadingMore is true, one extra progress row
 * after them. addItem appends an item and notifies the insert, and removeLoadingItem drops the
 * progress row. Item rows show label, place and a selected mark, and report taps through
 * onItemClick.
 */
package workplacelist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.workplace.selector2.GalriTixItem
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import databinding.SelectWorkplaceItemBinding

/** Paged workplaces of the shared selector, with a loading row at the end while [isLoadingMore]. */
class GalriTixAdapter(private val onItemClick: (GalriTixItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * May be null. Every read treats null as an empty list, and addItem recreates the list when
     * needed.
     */
    var items: MutableList<GalriTixItem>? = mutableListOf()

    /**
     * Setting this flag to true sends no notify. Only removeLoadingItem notifies, and only when it
     * clears the flag.
     */
    var isLoadingMore = false

    class ItemHolder(val binding: SelectWorkplaceItemBinding) : RecyclerView.ViewHolder(binding.root)

    class LoadingHolder(view: ProgressBar) : RecyclerView.ViewHolder(view)

    /**
     * For example, 5 items while loading give 6 rows, and the last one is the progress row.
     */
    override fun getItemCount(): Int = (items?.size ?: 0) + if (isLoadingMore) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position < (items?.size ?: 0)) VIEW_TYPE_ITEM else VIEW_TYPE_LOADING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIEW_TYPE_ITEM) {
            ItemHolder(SelectWorkplaceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            LoadingHolder(ProgressBar(parent.context))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The progress row needs no data.
        if (holder !is ItemHolder) return
        // Item holders are only created for positions below the list size, so the list is non-null
        // here.
        val item = items!![position]
        holder.binding.unitNameValue.text = item.label
        holder.binding.workplaceValue.text = item.place
        // The mark is shown or hidden on every bind, since holders are reused.
        if (item.isSelected) holder.binding.stateImage.show() else holder.binding.stateImage.hide()
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }

    fun addItem(item: GalriTixItem) {
        val list = items ?: mutableListOf<GalriTixItem>().also { items = it }
        list.add(item)
        // When a progress row is present, the new item takes the row's old index and the row moves
        // down. For example, with 3 items plus the loader, addItem puts the item at 3 and the
        // loader at 4.
        notifyItemInserted(list.size - 1)
    }

    fun removeLoadingItem() {
        if (isLoadingMore) {
            isLoadingMore = false
            // The progress row sits right after the items, so its index is the item count. Because
            // of the flag check, a second call notifies nothing.
            notifyItemRemoved(items?.size ?: 0)
        }
    }

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADING = 1
    }
}
