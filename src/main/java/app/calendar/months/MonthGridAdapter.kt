/*
 * Drives a RecyclerView month grid from a nullable list of MonthItem. Each position picks a header
 * or day layout, and that layout id is the view type, so onCreateViewHolder inflates it directly.
 * Binding passes the item, the holder's root view, its label and the click callback to renderer.a.
 */
package app.calendar.months

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.calendar.items.MonthItem
import app.views.inflate
import com.afollestad.date.R
import com.afollestad.date.renderers.MonthItemRenderer

internal class MonthGridAdapter(
    private val renderer: MonthItemRenderer,
    private val onItemClick: (MonthItem.Day) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<MonthItem>? = null

    init {
        setHasStableIds(true)
    }

    /**
     * Ids are positions, so an id names a grid slot rather than a particular MonthItem.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int {
        // A null list gives a count of zero, so this lookup only runs once items is set.
        return when (items?.get(position)) {
            is MonthItem.Header -> R.layout.month_grid_header
            else -> R.layout.month_grid_item
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder returns a MonthGridItemViewHolder for both
        // layouts.
        val gridHolder = holder as MonthGridItemViewHolder
        val day = checkNotNull(items?.get(position)) { "Impossible!" }
        renderer.a(day, gridHolder.itemView, gridHolder.label, onItemClick)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // The view type is a layout resource id, either month_grid_header or month_grid_item.
        return MonthGridItemViewHolder(parent.inflate(viewType))
    }
}
