/*
 * Binds a child event row inside an expanded group into the parent-event layout. It uses a
 * checkbox without a count and reports taps through its callbacks.
 */
package sytetor

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.resource.getCheckboxIcon
import app.common.resource.getSeverityIcon
import app.ui.binding.ParentEventBinding
import app.events.EventChildItem
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.showIf

/**
 * Holder for a child row inside an expanded group; carries the child-level set-top and click
 * callbacks.
 */
class NestedEventHolder(
    val binding: ParentEventBinding,
    val onSetTopChildClickListener: (internalId: String, eventTypeId: String, newIsTopState: Boolean) -> Unit,
    val onClickListener: (EventChildItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: EventChildItem) = with(binding.eventLayout) {
        stateIconText.setBackgroundResource(getCheckboxIcon(item.isTop, false))
        stateIconText.text = ""
        typeValue.text = item.eventTypeName
        unitNameValue.text = item.unitName
        dateText.text = item.prettyDateTime
        // The workplace and expand controls are always hidden for children.
        workplaceValue.hide()
        expandLayout.hide()
        notesLayout.showIf(item.hasComments)
        // The severity icon is looked up with null rather than with a value from the item.
        severityIcon.setImageDrawable(ContextCompat.getDrawable(eventLayout.context, getSeverityIcon(null)))
        // Passes the child's id and parentId as the first two callback arguments, with the inverse
        // of the current isTop as the requested new state.
        stateClickLayout.setOnClickListener { onSetTopChildClickListener(item.id, item.parentId, !item.isTop) }
        infoLayout.setOnClickListener { onClickListener(item) }
        notesLayout.setOnClickListener { onClickListener(item) }
    }
}
