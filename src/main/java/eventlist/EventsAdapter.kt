/*
 * Shows one flat list of event rows, child rows, a loading row and a turn-off-filter row in a
 * RecyclerView. Each item's class, plus whether an event has grouped events, picks a view type.
 * That view type picks the binding and holder, and the holder then binds the item. The add and
 * update methods change the shared items list and notify the exact positions they touched. The
 * loading flag keeps at most one loading row in place between showLoading and hideLoading.
 */
package eventlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.standalone.R
import databinding.GroupedEventBinding
import app.ui.binding.LoadingItemBinding
import app.ui.binding.ParentEventBinding
import databinding.UnfilteredEventsBinding
import sytetor.EventHolder
import sytetor.ExpandableEventHolder
import eventholder.LoadingHolder
import sytetor.NestedEventHolder
import sytetor.UnfilteredEventsHolder
import app.events.EventChildItem
import app.events.EventItem
import app.events.EventListItem
import eventmodel.EventsLoadingItem
import app.events.EventsTurnOffFilterItem
import java.util.UUID

class EventsAdapter(
    private val onParentClick: (EventItem, Boolean) -> Unit,
    private val onParentCheck: (EventItem, Boolean) -> Unit,
    private val onChildToggle: (String, String, Boolean) -> Unit,
    private val onEventClick: (EventItem) -> Unit,
    private val onChildClick: (EventItem) -> Unit,
    private val onNotesClick: (EventChildItem) -> Unit,
    private val onUnfilteredClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by showLoading and cleared by hideLoading, so repeated showLoading calls add only one
     * loading row.
     */
    private var loading = false
    /**
     * Positions in this list are adapter positions. Changing it directly skips the notify calls
     * that the methods below make.
     */
    var items: MutableList<EventListItem> = mutableListOf()

    override fun getItemViewType(position: Int): Int {
        // An event with grouped events becomes an expandable parent row, and one without them
        // becomes a plain row. Any other item class throws.
        return when (items[position]) {
            is EventItem -> if ((items[position] as EventItem).groupedEvents.isEmpty()) VIEW_ITEM else VIEW_ITEM_PARENT
            is EventsLoadingItem -> VIEW_PROGRESS
            is EventChildItem -> VIEW_ITEM_CHILD
            is EventsTurnOffFilterItem -> VIEW_NO_UNFILTERED_EVENTS
            else -> throw RuntimeException("Unknown view type ")
        }
    }

    /**
     * Each holder gets only the click callbacks its row needs. Types not produced by
     * getItemViewType throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_ITEM -> {
                val binding = GroupedEventBinding.inflate(LayoutInflater.from(parent.context), parent)
                EventHolder(
                    binding,
                    onParentClick,
                    onEventClick
                )
            }
            VIEW_ITEM_PARENT -> {
                val binding = GroupedEventBinding.inflate(LayoutInflater.from(parent.context), parent)
                ExpandableEventHolder(
                    binding,
                    onParentCheck,
                    onEventClick,
                    onChildClick
                )
            }
            VIEW_PROGRESS -> {
                val binding = LoadingItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView)
                LoadingHolder(binding)
            }
            VIEW_ITEM_CHILD -> {
                val binding = ParentEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NestedEventHolder(
                    binding,
                    onChildToggle,
                    onNotesClick
                )
            }
            VIEW_NO_UNFILTERED_EVENTS -> {
                val binding = UnfilteredEventsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UnfilteredEventsHolder(
                    binding,
                    onUnfilteredClick
                )
            }
            else -> throw RuntimeException("Unknown view type for creating view holder")
        }
    }

    /**
     * The casts rely on getItemViewType having matched each item class to this holder. The loading
     * row has nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EventHolder -> holder.bind(items[position] as EventItem)
            is ExpandableEventHolder -> holder.bind(items[position] as EventItem)
            is NestedEventHolder -> holder.bind(items[position] as EventChildItem)
            is LoadingHolder -> {
            }
            is UnfilteredEventsHolder -> holder.bind(items[position] as EventsTurnOffFilterItem)
        }

        // Only the last row gets a half bottom margin. For example, with 5 items, position 4 gets
        // margin_halved and positions 0 to 3 get margin_none. Expandable rows keep their own
        // margins.
        if (holder !is ExpandableEventHolder) {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = holder.itemView.resources.getDimension(
                    if (position == itemCount - 1) {
                        R.dimen.margin_halved
                    } else {
                        R.dimen.margin_none
                    }
                ).toInt()
            }
        }
    }

    fun addItem(item: EventListItem) {
        // Linear scan by id, so an item whose id is already present is dropped without any
        // notification.
        val foundMatchingId = items.find { it.id == item.id } != null

        if (!foundMatchingId) {
            items.add(item)
            notifyItemInserted(items.size - 1)
        }
    }

    /**
     * Items are added one at a time. This drops duplicates inside the list as well, and each
     * insertion is notified on its own.
     */
    fun addItems(list: List<EventListItem>) = list.forEach(::addItem)

    fun showLoading() {
        // make progress visible only if it wasn't visible before
        if (!loading) {
            // A random id makes a clash with an event id unlikely, so addItem's duplicate check
            // should not skip the loading row.
            addItem(EventsLoadingItem(UUID.randomUUID().toString()))
        }

        loading = true
    }

    fun hideLoading() {
        loading = false
        // filterIsInstance iterates over a separate list, so removing from items does not disturb
        // the loop. Each index is looked up again because earlier removals shift later positions.
        items.filterIsInstance<EventsLoadingItem>().forEach {
            val position = items.indexOf(it)
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun updateEventStatus(eventId: String, top: Boolean) {
        // Takes the first item with this id. Only event and child items have isTop set, and other
        // matches are left unchanged before the row is refreshed.
        val event = items.find { it.id == eventId }
        val position = items.indexOf(event)
        event?.apply {
            when (this) {
                is EventItem -> this.isTop = top
                is EventChildItem -> this.isTop = top
            }
        }
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * These view type values only need to be distinct from each other.
     */
    private companion object {
        const val VIEW_ITEM = 1
        const val VIEW_ITEM_PARENT = 2
        const val VIEW_PROGRESS = 3
        const val VIEW_ITEM_CHILD = 4
        const val VIEW_NO_UNFILTERED_EVENTS = 5
    }
}
