/*
 * PersonsAdapter drives a RecyclerView over a mixed list of IdentifiedItem: Person rows, a
 * last-item footer and a loading spinner. getItemViewType maps each item class to 1, 2 or 3, and
 * onCreateViewHolder maps those same numbers back to holders and layouts, so the two must stay in
 * step. Only Person rows are bound with data. Items enter through addItem or addItems, which skip
 * ids already present, and they leave through removeLoadingItem or removePendingSearchItem, each
 * of which sends its own change notification. Because items is a public var, any code that changes
 * it directly must notify the adapter itself.
 */
package app.persons.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.person.api.Person
import databinding.ItemPersonBinding
import app.ui.common.LoadingViewHolder
import app.ui.person.PersonItemViewHolder
import app.workplace.persons2.IdentifiedItem
import app.workplace.persons2.LastItem
import app.workplace.persons2.LoadingItem
import com.lorsano.app.services.persons.model.TrackingStatus
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.inflateView
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.setBlockedVisibility
import com.lorsano.app.utils.show

class PersonsAdapter(
    private val onPersonClick: (personId: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This flag is cleared by removeLoadingItem, and nothing in this class sets it to true.
     */
    var isLoadingAdded = false
    var items: MutableList<IdentifiedItem> = mutableListOf()

    /**
     * Any IdentifiedItem other than these three classes throws an exception here.
     */
    override fun getItemViewType(position: Int): Int {
        return when(val item = items[position]) {
            is Person -> 1
            is LastItem -> 2
            is LoadingItem -> 3
            else -> throw RuntimeException("Unknown view type ")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is PersonItemViewHolder -> {
                // The cast relies on getItemViewType having returned 1 for this position.
                val item = items[position] as Person
                holder.binding.bindPerson(item)
            }
            is LoadingViewHolder -> { }
        }
    }

    private fun ItemPersonBinding.bindPerson(personRowItem: Person) {
        personPhoto.loadImage(personRowItem.personPhoto, placeholder = R.drawable.no_photo_man)

        val fullName = "${personRowItem.firstName} ${personRowItem.lastName}"
        personFullName.text = fullName
        personBlocked.setBlockedVisibility(personRowItem.blocked)

        personCompany.text = personRowItem.company

        // A mobil value that is null, empty or only whitespace hides the call button. The listener
        // is also cleared so that a recycled row does not keep the previous person's click.
        val hasNoPhone = personRowItem.mobil.isNullOrBlank()

        if (hasNoPhone) {
            personCallButton.hide()
            personCallButton.setOnClickListener(null)
        } else {
            personCallButton.show()
            // The call button sends onPersonClick the same id as a tap on the row.
            personCallButton.setOnClickListener {
                onPersonClick(personRowItem.id)
            }
        }

        val context = root.context
        // Only ACTIVE gets the regular icon, and every other status gets the outdated one. The
        // visibility line then hides INACTIVE, so the outdated icon appears only for statuses that
        // are neither ACTIVE nor INACTIVE.
        val isActive = personRowItem.gpsTrackingStatus == TrackingStatus.ACTIVE
        personTrackingStatus.setImageDrawable(
            if (isActive) ContextCompat.getDrawable(context, R.drawable.ic_location_tracker)
            else ContextCompat.getDrawable(context, R.drawable.ic_location_tracker_outdated)
        )
        personTrackingStatus.visibility = if (personRowItem.gpsTrackingStatus != TrackingStatus.INACTIVE) View.VISIBLE else View.GONE

        root.setOnClickListener {
            onPersonClick(personRowItem.id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                PersonItemViewHolder(
                    ItemPersonBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onPersonClick
                )
            }
            // Types 2 and 3 share LoadingViewHolder and differ only in the layout they inflate.
            2 -> {
                LoadingViewHolder(
                    parent.inflateView(R.layout.view_generic_recycler_view_last_item)
                )
            }
            3 -> {
                LoadingViewHolder(
                    parent.inflateView(R.layout.view_layout_generic_loading_spinner_transparent_item)
                )
            }
            else -> {
                throw RuntimeException("Unknown view type for creating view holder")
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * This does a linear search by id. For example, with ids [a, b], adding b does nothing and
     * sends no notification, while adding c appends it at index 2 and calls notifyItemInserted(2).
     */
    fun addItem(mc: IdentifiedItem) {
        val existing = items.firstOrNull { it.id == mc.id }

        if (existing == null) {
            items.add(mc)
            notifyItemInserted(items.size - 1)
        }
    }

    fun removeLoadingItem() {
        isLoadingAdded = false
        // doneItemIndex holds items, not indices. Each index is looked up again after the previous
        // removal, so positions shift correctly when several loading items are present.
        val doneItemIndex = items.filterIsInstance<LoadingItem>()
        doneItemIndex.forEach {
            val index = items.indexOf(it)
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Each item goes through addItem's id check, so duplicates are dropped and every new item is
     * notified on its own.
     */
    fun addItems(newItems: List<IdentifiedItem>) = newItems.forEach { addItem(it) }

    /** Removes the row at [position]; RecyclerView.NO_POSITION removes nothing. */
    fun removePendingSearchItem(position: Int) {
        // A position outside the list leaves items unchanged and sends no notification.
        if (position in items.indices) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
