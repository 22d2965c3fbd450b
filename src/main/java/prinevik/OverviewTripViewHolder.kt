/*
 * Holds one row binding for a RecyclerView list of OverviewTripOption items together with the
 * click callback for that row, and marks this row kind with view type 0.
 */
package prinevik

import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.ui.app.overview.list.model.OverviewTripOption
import app.ui.binding.LinearRowBinding

/**
 * View holder for [OverviewTripOption].
 */
class OverviewTripViewHolder(
    val binding: LinearRowBinding,
    val onItemClickListener: ((item: OverviewTripOption) -> Unit)
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }

}
