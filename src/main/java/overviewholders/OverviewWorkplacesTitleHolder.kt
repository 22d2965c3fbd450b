/*
 * Writes a workplace count into a single text row through a formatted string resource.
 */
package overviewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding
import com.lorsano.app.standalone.R

/** Title row above the workplaces of the overview, with their number. */
class OverviewWorkplacesTitleHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(count: Long) {
        // The count is passed to the resource's format argument as a Long.
        binding.firstValue.text = binding.root.context.getString(R.string.overview_workplaces_title, count)
    }
}
