package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchBarBinding

/** The load-more row of a paged list; its button asks for the next page. */
class NextPageHolder(val binding: SearchBarBinding, val onNewPageNeeded: () -> Unit) :
    RecyclerView.ViewHolder(binding.root)
