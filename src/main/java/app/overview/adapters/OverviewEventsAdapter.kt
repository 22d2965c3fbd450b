package app.overview.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.resource.AbsenceViews
import app.ui.binding.OverviewEventsNormalEventItemBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.overview.list.model.OverviewEventsNormalEventItem
import app.overview.items.OverviewItem
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.adapter.events.EventViewHolder
import kotlin.math.roundToInt

/**
 * viewType is handed to each EventViewHolder and is separate from the per-row type that
 * getItemViewType returns.
 */
class OverviewEventsAdapter(
    private val onEventClick: (eventId: String) -> Unit,
    private val onNotesClick: (eventId: String) -> Unit,
    private val onReadClick: (eventId: String) -> Unit,
    private val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replacing items or toggling showLoading does not notify the list; the caller must do that.
     */
    var items: List<OverviewItem> = mutableListOf()
    var showLoading: Boolean = false

    /**
     * Every item must be an OverviewEventsNormalEventItem; any other item throws here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is OverviewEventsNormalEventItem -> 1
            else -> throw RuntimeException("Unknown view type")
        }
    }

    /**
     * Ids follow the position, so a row keeps its id as long as it stays in the same place.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = OverviewEventsNormalEventItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EventViewHolder(view, onEventClick, onNotesClick, this.viewType)
            }
            else -> throw Exception("Unknown view type for creating view holder")
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EventViewHolder -> {
                // Every branch sets or hides its views, because a recycled holder may still hold
                // the last row's state.
                val event = items[position] as OverviewEventsNormalEventItem
                with(holder.binding) {
                    // While loading, the last row only shows the loading overlay
                    if (showLoading && items.lastIndex == position) {
                        loadingOverlay.show()
                    } else {
                        loadingOverlay.hide()
                        val workplace = event.location
                        if (workplace.isNotBlank()) {
                            eventLayout.workplaceValue.show()
                            eventLayout.workplaceValue.text = workplace
                        } else {
                            eventLayout.workplaceValue.hide()
                        }
                        eventLayout.unitNameValue.text = event.unitName
                        eventLayout.unitNameValue.maxLines = 1
                        eventLayout.unitNameValue.ellipsize = TextUtils.TruncateAt.END
                        eventLayout.dateText.text = event.date
                        // The row width is the holder's screen width minus the default margin on
                        // both sides, e.g. 1080 - 2 * 16 = 1048 pixels.
                        itemLayout.layoutParams.width =
                            (holder.screenWidth - root.resources.getDimension(R.dimen.margin_default) * 2).roundToInt()
                        eventLayout.expandLayout.hide()
                        val severityIdentifier = event.severityIdentifier
                        val color = AbsenceViews.getSeverityColor(severityIdentifier)
                        eventLayout.typeValue.setTextColor(ContextCompat.getColor(root.context, color))
                        eventLayout.typeValue.text = event.eventTypeName
                        // Every row gets the same checkbox icon, whatever its state.
                        val readyIcon = AbsenceViews.getCheckboxIcon(true, false)
                        eventLayout.stateIconText.setBackgroundResource(readyIcon)
                        val severityIcon = AbsenceViews.getSeverityIcon(severityIdentifier)
                        eventLayout.severityIcon.setImageDrawable(ContextCompat.getDrawable(root.context, severityIcon))
                        if (event.hasComments) {
                            eventLayout.notesIcon.show()
                        } else {
                            eventLayout.notesIcon.hide()
                        }
                        eventLayout.stateClickLayout.setOnClickListener { holder.onEventClick(event.id) }
                        // The read button calls the notes callback; onReadClick is never used.
                        readButton.setOnClickListener { holder.onNotesClick(event.id) }
                        root.setOnClickListener { holder.onEventClick(event.id) }
                    }
                }
            }
        }
    }
}
