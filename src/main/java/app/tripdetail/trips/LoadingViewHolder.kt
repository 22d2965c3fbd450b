package app.tripdetail.trips

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LoadingSpinnerBinding

/** The spinner row shown while the next page loads. */
class LoadingViewHolder(val binding: LoadingSpinnerBinding) : RecyclerView.ViewHolder(binding.root)
