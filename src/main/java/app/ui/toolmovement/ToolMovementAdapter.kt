/*
 * Shows a tool's movements in a RecyclerView with two row kinds, chosen by the item's class. Items
 * arrive one at a time through addItem, and any item that is not a movement becomes a loading row.
 * Binding a loading row calls onAddClick, so the caller can fetch more and append it. Movement
 * rows show date and place, and, when present, a person whose click passes the person id to
 * onPersonClick.
 */
package app.ui.toolmovement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.parcel.ParcelableIdentifier
import com.lorsano.app.services.tools.model.ToolMovement
import com.lorsano.app.standalone.R

/**
 * The movements of a tool. Any item that is not a [ToolMovement] is the placeholder at the end of
 * a page: binding it asks for the next page through [onAddClick].
 */
class ToolMovementAdapter(
    private val onAddClick: () -> Unit,
    private val onPersonClick: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changes made directly to this list are not announced to the RecyclerView; addItem is the
     * path that notifies.
     */
    val items = mutableListOf<ParcelableIdentifier>()

    fun addItem(item: ParcelableIdentifier) {
        items.add(item)
        // The new item is last, so its position is size - 1. For example, after the third item is
        // added, position 2 is announced.
        notifyItemInserted(items.size - 1)
    }

    override fun getItemCount() = items.size

    /**
     * The view type follows the item's class only. Any non-movement identifier gets the loading
     * layout.
     */
    override fun getItemViewType(position: Int) = if (items[position] is ToolMovement) TYPE_MOVEMENT else TYPE_LOADING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_MOVEMENT) {
            MovementViewHolder(inflater.inflate(R.layout.item_tool_movement, parent, false))
        } else {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_tool_movement_loading, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The else branch runs each time the placeholder is bound, so onAddClick may be called
        // more than once for the same placeholder.
        if (holder is MovementViewHolder && item is ToolMovement) holder.bind(item) else onAddClick()
    }

    inner class MovementViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val date: TextView = view.findViewById(R.id.movementDate)
        private val place: TextView = view.findViewById(R.id.movementPlace)
        private val person: TextView = view.findViewById(R.id.movementPerson)

        fun bind(movement: ToolMovement) {
            date.text = movement.dateCreated
            // Null names are dropped before joining. Both names give "A/B", one gives just that
            // name, and none gives an empty text.
            place.text = listOfNotNull(movement.constructionName, movement.storageName).joinToString("/")
            val movementPerson = movement.person
            if (movementPerson == null) {
                person.visibility = View.GONE
                // Holders are reused, so both branches reset visibility and the listener.
                // Otherwise a recycled row could show or open a previous person.
                person.setOnClickListener(null)
            } else {
                person.visibility = View.VISIBLE
                person.text = movementPerson.getFullName()
                person.setOnClickListener { onPersonClick(movementPerson.getId()) }
            }
        }
    }

    companion object {
        private const val TYPE_MOVEMENT = 0
        private const val TYPE_LOADING = 1
    }
}
