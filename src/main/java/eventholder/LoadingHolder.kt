package eventholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LoadingItemBinding

/** The loading row at the end of a paged list. */
class LoadingHolder(val binding: LoadingItemBinding) : RecyclerView.ViewHolder(binding.root)
