package app.ui.tourstate

import androidx.recyclerview.widget.RecyclerView
import app.gartatix.GartaTix
import binding.FragmentSecurityToursItemViewBinding

/**
 * Holds one tour row; the click callback receives a GartaTix.
 */
class TourStateViewHolder(val binding: FragmentSecurityToursItemViewBinding, val onItemClick: (GartaTix) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
  companion object {
    const val DEFAULT_STATE = 0
  }
}
