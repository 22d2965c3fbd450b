package media.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StatusBinding2

/**
 * The click callback takes a list of strings from the row.
 */
class MediaViewHolder(
    val binding: StatusBinding2,
    val onMediaButtonClicked: (List<String>) -> Unit
) : RecyclerView.ViewHolder(binding.rootLayout) {
    /**
     * The view type 0 is the same as RestaurantViewHolder's.
     */
    companion object {
        const val viewType = 0
    }
}
