/*
 * Holds one lock-parameters row, with callbacks for a lock click, which gets the lock id, and a
 * parameter click, which gets the lock id and then the parameter id.
 */
package app.locks.parameters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListScreenBinding2

class LockParametersViewHolder(
        val binding: ListScreenBinding2,
        val onClickListener: (lockId: String) -> Unit,
        val onParametersClickListener: (lockId: String, parameterId: String) -> Unit,
        val enabled: Boolean,
) : RecyclerView.ViewHolder(binding.root) {
    companion object{
        const val VIEW_TYPE_PARAMETERS = 0
    }
}
