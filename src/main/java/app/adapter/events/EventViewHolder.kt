/*
 * Holds one event row's view binding along with its two click callbacks, each taking a String, and
 * the row's index.
 */
package app.adapter.events

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OverviewEventsNormalEventItemBinding

class EventViewHolder(
    val binding: OverviewEventsNormalEventItemBinding,
    val onEventClickListener: (String) -> Unit,
    val onEventReadClickListener: (String) -> Unit,
    val index: Int
) : RecyclerView.ViewHolder(binding.root)
