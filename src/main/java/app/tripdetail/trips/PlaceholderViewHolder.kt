package app.tripdetail.trips

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GenericRecyclerLastItemBinding

/** The empty row closing a paged list. */
class PlaceholderViewHolder(val binding: GenericRecyclerLastItemBinding) : RecyclerView.ViewHolder(binding.root)
