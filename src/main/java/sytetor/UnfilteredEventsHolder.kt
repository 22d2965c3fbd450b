/*
 * Binds the row that shows how many top events exist and opens the unfiltered list when tapped.
 */
package sytetor

import androidx.recyclerview.widget.RecyclerView
import app.events.EventsTurnOffFilterItem
import com.lorsano.app.standalone.R
import databinding.UnfilteredEventsBinding

/**
 * Holder for the row that opens the unfiltered event list.
 */
class UnfilteredEventsHolder(
    val binding: UnfilteredEventsBinding,
    val onViewUnfilteredEventsClickListener: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: EventsTurnOffFilterItem) {
        // The count is converted to text and formatted into a string resource, and the whole row
        // is the click target.
        binding.unfilteredEventsText.text =
            binding.root.context.getString(R.string.events_unfiltered_events_text, item.topEventsCount.toString())
        binding.root.setOnClickListener { onViewUnfilteredEventsClickListener() }
    }
}
