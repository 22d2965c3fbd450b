/*
 * A RecyclerView holder that keeps an IconRowBinding and a callback taking a ProfileWorkplace;
 * workplace rows use view type 0.
 */
package app.workplace.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconRowBinding
import profile.api.ProfileWorkplace

class WorkplaceViewHolder(
    val binding: IconRowBinding,
    private val onWorkplaceClickListener: (ProfileWorkplace) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE_WORKPLACE = 0
    }
}
