package sytetor

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ParentEventBinding
import app.events.EventChildItem

/**
 * Holder for a child row inside an expanded group; carries the child-level set-top and click
 * callbacks but binds nothing itself.
 */
class NestedEventHolder(
    val binding: ParentEventBinding,
    val onSetTopChildClickListener: (internalId: String, eventTypeId: String, newIsTopState: Boolean) -> Unit,
    val onClickListener: (EventChildItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
