/*
 * Binds one event row, which may stand for a group, into the shared grouped-event layout and wires
 * its taps. bind first calls applyBackground, which is open so subclasses can restyle the stacked
 * background layers. It then fills the checkbox, severity, unit, date and workplace views from an
 * EventItem. Finally it sets click handlers that report back through the constructor callbacks.
 */
package sytetor

import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.GroupedEventBinding
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setMargins
import com.lorsano.app.utils.show
import app.events.EventItem
import app.common.resource.getCheckboxIcon
import app.common.resource.getSeverityColor
import app.common.resource.getSeverityIcon

open class EventHolder(
    open val binding: GroupedEventBinding,
    val onSetTopClickListener: (EventItem, Boolean) -> Unit,
    val onClickListener: (EventItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    open fun bind(item: EventItem) = with(binding) {
        applyBackground(item)
        val hasMultiple = item.groupedEvents.isNotEmpty()
        eventLayout.stateIconText.setBackgroundResource(
            getCheckboxIcon(
                item.isTop,
                hasMultiple
            )
        )
        // The total adds one for the item itself, so two grouped events display 3, while a lone
        // item shows no text.
        val totalCount = item.groupedEvents.size + 1
        eventLayout.stateIconText.text = if (totalCount > 1) totalCount.toString() else ""

        val severityCategory = item.severity
        val severityColorId = getSeverityColor(severityCategory)
        eventLayout.typeValue.setTextColor(ContextCompat.getColor(root.context, severityColorId))
        eventLayout.typeValue.text = item.eventTypeName

        val severityIconId = getSeverityIcon(severityCategory)
        eventLayout.severityIcon.setImageDrawable(ContextCompat.getDrawable(root.context, severityIconId))


        // Rows with comments give the info area weight 4 so the notes area fits beside it. Without
        // comments the notes views are hidden and the info area takes weight 5.
        if (item.hasComments) {
            eventLayout.notesLayout.show()
            eventLayout.notesIcon.show()
            eventLayout.infoLayout.layoutParams =
                LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    4f
                )
        } else {
            eventLayout.notesLayout.hide()
            eventLayout.notesIcon.hide()
            eventLayout.infoLayout.layoutParams =
                LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    5f
                )
        }

        eventLayout.unitNameValue.text = item.unitName
        eventLayout.dateText.text = item.prettyDateTime
        val workplaceName = item.workplaceName
        if (workplaceName.isNotBlank()) {
            eventLayout.workplaceValue.show()
            eventLayout.workplaceValue.text = workplaceName
        } else {
            eventLayout.workplaceValue.hide()
        }

        // The plain holder always hides the expand control, so subclasses that need it must show
        // it after calling this bind.
        eventLayout.expandLayout.hide()

        eventLayout.stateClickLayout.setOnClickListener(app.ui.holders.ItemClickListener(3, this@EventHolder, item))
        eventLayout.infoLayout.setOnClickListener {
            onClickListener(item)
        }
        eventLayout.notesLayout.setOnClickListener {
            // Tapping the notes area opens the item only when it has comments.
            item.takeIf { it.hasComments }?.let { onClickListener(item) }
        }

    }

    open fun applyBackground(item: EventItem) = with(binding) {
        mutlipleBackground1.setBackgroundResource(0)
        mutlipleBackground1.setMargins(bottom = 0)
        mutlipleBackground2.setBackgroundResource(0)
        mutlipleBackground2.setMargins(bottom = 0)
    }

}
