/*
 * Extends the event row for groups that can be expanded. It adds the expand arrow and styles the
 * container and three background layers according to the item's expanded flag.
 */
package sytetor

import androidx.core.content.ContextCompat
import databinding.GroupedEventBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.setMargins
import com.lorsano.app.utils.show
import app.events.EventItem
import app.common.resource.getTrendArrowIcon

class ExpandableEventHolder(
    override val binding: GroupedEventBinding,
    onSetTopClickListener: (EventItem, Boolean) -> Unit,
    onClickListener: (EventItem) -> Unit,
    val onExpandEventParentClickListener: (EventItem) -> Unit
) : EventHolder(binding, onSetTopClickListener, onClickListener) {

    override fun bind(item: EventItem) = with(binding){
        // super.bind already calls applyBackground, which dispatches to the override below. It
        // also hides expandLayout, so bindExpandSection must run afterwards to show it again.
        super.bind(item)
        bindExpandSection(item)
        applyBackground(item)
        binding.eventLayout.expandLayout.setOnClickListener {
            onExpandEventParentClickListener.invoke(item)
        }
    }

    override fun applyBackground(item: EventItem) = with(binding) {
        // Expanded rows drop elevation and use a top-rounded container with plain rounded layers.
        // Collapsed rows use the multiple-events background with elevation 15.
        if(item.expanded) {
            eventContainer.elevation = 0f
            eventContainer.setBackgroundResource(R.drawable.background_full_white_only_top_round_corners)
            mutlipleBackground1.setBackgroundResource(R.drawable.background_full_white_round_corners)
            mutlipleBackground2.setBackgroundResource(R.drawable.background_full_white_round_corners)
            mutlipleBackground3.setBackgroundResource(R.drawable.background_full_white_round_corners)
        } else {
            eventContainer.elevation = 15f
            eventContainer.setBackgroundResource(R.drawable.background_multiple_events)
            mutlipleBackground1.setBackgroundResource(R.drawable.background_multiple_events)
            mutlipleBackground2.setBackgroundResource(R.drawable.background_multiple_events)
            mutlipleBackground3.setBackgroundResource(R.drawable.background_multiple_events)
            // Only the collapsed branch resets the inner layout's top margin; the expanded branch
            // leaves margins as they were.
            eventLayout.eventLayout.setMargins(top = 0)
        }
    }

    fun bindExpandSection(item: EventItem) = with(binding) {
        eventLayout.expandLayout.show()
        // The arrow icon depends only on the expanded flag.
        val trendArrowIconId = getTrendArrowIcon(item.expanded)
        eventLayout.expandIcon.setImageDrawable(ContextCompat.getDrawable(root.context, trendArrowIconId))
    }

}
