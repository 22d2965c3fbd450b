/*
 * RecyclerView row holder whose item view is the binding's root layout; it keeps the option click
 * callback and a selectable flag.
 */
package o8

import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.services.selector_options.ParametersSelectorOption
import app.ui.binding.WorkplaceItemBinding

class ParameterOptionViewHolder(
    val binding: WorkplaceItemBinding,
    val onOptionItemClickListener: (ParametersSelectorOption) -> Unit,
    val selectable: Boolean
) : RecyclerView.ViewHolder(binding.asLinearLayout()) {
    companion object {
        const val DEFAULT_TYPE = 0
    }
}
