/*
 * Shows overview events in a list where every row is an EventItem bound into one shared event
 * layout. Callers fill items and set showLoading, then call refresh to redraw; neither property
 * tells the list about a change by itself. While showLoading is true, the last row shows only a
 * loading overlay instead of event data. Row clicks and the read button pass the event id to the
 * callbacks given in the constructor, through the view holder.
 */
package app.overview.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.resource.getCheckboxIcon
import app.common.resource.getSeverityColor
import app.common.resource.getSeverityIcon
import app.ui.binding.OverviewEventsNormalEventItemBinding
import com.lorsano.app.standalone.R
import app.events.EventItem
import app.events.EventListItem
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.adapter.events.EventViewHolder
import kotlin.math.roundToInt

class OverviewEventsAdapter(
    private val onEventClick: (eventId: String) -> Unit,
    private val onNotesClick: (eventId: String) -> Unit,
    private val onReadClick: (eventId: String) -> Unit,
    private val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: MutableList<EventListItem> = mutableListOf()
    var showLoading: Boolean = false
    var hasNextPage: Boolean = false

    override fun getItemViewType(position: Int): Int {
        // Only EventItem rows are supported; any other EventListItem in items throws here, before
        // a holder is created.
        return when (items[position]) {
            is EventItem -> 1
            else -> throw RuntimeException("Unknown view type")
        }
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so a row's id changes whenever items are inserted or removed before
        // it.
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = OverviewEventsNormalEventItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EventViewHolder(view, onEventClick, onReadClick, this.viewType)
            }
            else -> throw Exception("Unknown view type for creating view holder")
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Rebinds every visible row, which is needed after items or showLoading change.
     */
    fun refresh() = notifyDataSetChanged()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EventViewHolder -> {
                // The cast holds because getItemViewType lets only EventItem rows through.
                val event = items[position] as EventItem
                with(holder.binding) {
                    // While loading, the last row only shows the loading overlay
                    if (showLoading && items.lastIndex == position) {
                        loadingOverlay.show()
                    } else {
                        loadingOverlay.hide()
                        val workplace = event.workplaceName
                        // A blank workplace name hides the field instead of showing an empty line.
                        if (workplace.isNotBlank()) {
                            eventLayout.workplaceValue.show()
                            eventLayout.workplaceValue.text = workplace
                        } else {
                            eventLayout.workplaceValue.hide()
                        }
                        eventLayout.unitNameValue.text = event.unitName
                        eventLayout.unitNameValue.maxLines = 1
                        eventLayout.unitNameValue.ellipsize = TextUtils.TruncateAt.END
                        eventLayout.dateText.text = event.prettyDateTime
                        // The width is holder.index minus the default margin on both sides,
                        // rounded: an index of 1080 with a 16 px margin gives 1048 px.
                        itemLayout.layoutParams.width =
                            (holder.index - root.resources.getDimension(R.dimen.margin_default) * 2).roundToInt()
                        eventLayout.expandLayout.hide()
                        val severityIdentifier = event.severity
                        val color = getSeverityColor(severityIdentifier)
                        eventLayout.typeValue.setTextColor(ContextCompat.getColor(root.context, color))
                        eventLayout.typeValue.text = event.eventTypeName
                        // Every row gets the same checkbox icon, built from the fixed arguments
                        // true and false.
                        val readyIcon = getCheckboxIcon(true, false)
                        eventLayout.stateIconText.setBackgroundResource(readyIcon)
                        val severityIcon = getSeverityIcon(severityIdentifier)
                        eventLayout.severityIcon.setImageDrawable(ContextCompat.getDrawable(root.context, severityIcon))
                        if (event.hasComments) {
                            eventLayout.notesIcon.show()
                        } else {
                            eventLayout.notesIcon.hide()
                        }
                        // Listeners are set on every bind so they capture this row's event id, not
                        // an id from an earlier use of the holder.
                        eventLayout.stateClickLayout.setOnClickListener { holder.onEventClickListener(event.id) }
                        // The read button calls the read callback.
                        readButton.setOnClickListener { holder.onEventReadClickListener(event.id) }
                        root.setOnClickListener { holder.onEventClickListener(event.id) }
                    }
                }
            }
        }
    }
}
