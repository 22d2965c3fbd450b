/*
 * An adapter for a RecyclerView that shows a list of Identifier items, where each item's runtime
 * type picks its row: RecordDuty gives a duty row (view type 1), JallaTroRequest gives an
 * end-of-list row (2) and LoadingItem gives a loading spinner (3). Rows are appended through
 * addItemIfAbsent, which skips ids already present and notifies one insertion at the end.
 * addLoadingItem and removeLoadingItem add and drop the spinner row, with isLoading guarding
 * against a second one. Assigning items replaces the whole list and redraws every row, while the
 * other methods edit the list in place and send narrower notifications.
 */
package app.records.duties

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.resource.DateUtils
import app.session.Identifier
import app.session.LoadingItem
import app.session.JallaTroRequest
import app.ui.binding.JallaTroItemBinding
import app.ui.common.LoadingViewHolder
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.inflateView
import com.lorsano.app.utils.show
import org.threeten.bp.ZonedDateTime
import records.duty.RecordDuty
import java.util.UUID

class JallaTroAdapter(
    private val onItemClickListener: (String) -> Unit,
    private val showNavigationButton: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by addLoadingItem and cleared by removeLoadingItem; each loading row gets a fresh random
     * id, so the id check alone would not stop a second spinner.
     */
    var isLoading = false
    /**
     * The setter fires only on reassignment; in-place edits such as add or clear skip it, which is
     * why those methods notify on their own.
     */
    var items = mutableListOf<Identifier>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Maps the view types returned by getItemViewType to holders; both 2 and 3 use
     * LoadingViewHolder with different layouts, and any other type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder = when (type) {
        2 -> {
            LoadingViewHolder(parent.inflateView(R.layout.view_generic_recycler_view_last_item))
        }
        3 -> {
            LoadingViewHolder(parent.inflateView(R.layout.view_layout_generic_loading_spinner_transparent_item))
        }
        1 -> {
            JallaTroItemHolder(
                JallaTroItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                showNavigationButton,
                onItemClickListener,
            )
        }
        else -> throw RuntimeException("Unknown view type for creating view holder")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is JallaTroItemHolder -> {
                // Safe only because getItemViewType maps JallaTroItemHolder rows to
                // RecordDuty items.
                val item = items[position] as RecordDuty
                with(holder.binding) {
                    datetimePretty.text = item.datetimePretty
                    recordType.text = item.recordType
                    description.text = item.description
                    val completeToDatetimePretty = item.completeToDatetimePretty
                    val completedDatetimePretty = item.completedDatetimePretty
                    // A non-empty completion time wins: it is shown in green with the check icon.
                    // Otherwise the due time is shown, orange while it is still ahead of now and
                    // red when it has passed or is null. For example, a due time one hour from now
                    // shows orange, and a null completeToDatetime shows red.
                    if (completedDatetimePretty.isNotEmpty()) {
                        this.completeToDatetimePretty.text = completedDatetimePretty
                        this.completeToDatetimePretty.setTextColor(
                            ContextCompat.getColor(root.context, R.color.green_icon)
                        )
                        checkCircleImage.show()
                    } else {
                        checkCircleImage.hide()
                        this.completeToDatetimePretty.text = completeToDatetimePretty
                        val completeToDatetime = item.completeToDatetime
                        // The due value is parsed as an ISO date-time with zone on every bind and
                        // compared with the current instant.
                        if (completeToDatetime != null &&
                            DateUtils.parseIsoDateTimeZone(completeToDatetime).isAfter(ZonedDateTime.now())
                        ) {
                            this.completeToDatetimePretty.setTextColor(
                                ContextCompat.getColor(root.context, R.color.orange)
                            )
                        } else {
                            this.completeToDatetimePretty.setTextColor(
                                ContextCompat.getColor(root.context, R.color.red)
                            )
                        }
                    }
                    val note = item.note
                    // An empty note hides the view, so a recycled row never keeps a previous
                    // item's note.
                    if (note.isNotEmpty()) {
                        this.note.show()
                        this.note.text = note
                    } else
                        this.note.hide()

                    // The navigation button follows the holder's isSelected flag, not the item.
                    if (holder.isSelected) navigationButton.show()
                    else navigationButton.hide()

                    // The listener is set again on each bind so a recycled view reports the id of
                    // the item it now shows.
                    holder.itemView.setOnClickListener {
                        onItemClickListener.invoke(item.id)
                    }
                }
            }
            is LoadingViewHolder -> Unit
        }
    }

    // 1: duty row, 2: end-of-list row, 3: loading spinner
    override fun getItemViewType(position: Int) = when (items[position]) {
        is JallaTroRequest -> 2
        is LoadingItem -> 3
        is RecordDuty -> 1
        else -> throw RuntimeException("Unknown view type ")
    }

    override fun getItemCount() = items.size

    /**
     * Empties the current list in place and redraws everything, leaving isLoading unchanged.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Duplicates by id are dropped, and each accepted item sends its own insert notification.
     */
    fun addItems(newItems: List<Identifier>) {
        newItems.forEach { addItemIfAbsent(it) }
    }

    fun addLoadingItem() {
        if (!isLoading) {
            // A random UUID keeps the spinner's id from matching any real item, so addItemIfAbsent
            // always accepts it.
            addItemIfAbsent(LoadingItem(UUID.randomUUID().toString()))
        }
        isLoading = true
    }

    fun removeLoadingItem() {
        isLoading = false
        // filterIsInstance builds a separate list, so removing from items while looping does not
        // disturb the loop. The index is looked up again for each row because earlier removals
        // shift later positions.
        items.filterIsInstance<LoadingItem>()
            .forEach {
                val position = items.indexOf(it)
                items.removeAt(position)
                notifyItemRemoved(position)
            }
    }

    fun addItemIfAbsent(mc: Identifier) {
        // A linear scan by id. With ids [a, b], adding b does nothing and sends no notification,
        // while adding c appends it at index 2 and notifies that insertion.
        if (items.firstOrNull { it.id == mc.id } == null) {
            items.add(mc)
            notifyItemInserted(items.lastIndex)
        }
    }
}
