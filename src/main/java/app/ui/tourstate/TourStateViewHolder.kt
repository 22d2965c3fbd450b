package app.ui.tourstate

import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.data.security.GartaTix
import app.ui.binding.DateFilterBinding

/**
 * Binds one row using the date filter layout; the click callback receives a GartaTix.
 */
class TourStateViewHolder(private val binding: DateFilterBinding, private val tourStateClickListener: (GartaTix) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
  companion object {
    const val DEFAULT_STATE = 0
  }
}
