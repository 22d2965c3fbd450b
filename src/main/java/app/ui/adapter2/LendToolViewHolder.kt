/*
 * Holds a tool row's binding and the callbacks for confirming or declining a lend, opening a
 * movement, and opening a person or a tool by id.
 */
package app.ui.adapter2

import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentToolsToolBinding
import com.lorsano.app.services.tools.model.Tool

class LendToolViewHolder(
    val binding: FragmentToolsToolBinding,
    val onLendConfirmClick: (Tool) -> Unit,
    val onLendDeclineClick: (Tool) -> Unit,
    val onMovementClick: (Tool) -> Unit,
    val onPersonClick: (person_id: String) -> Unit,
    val onToolClick: (tool_id: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {



    companion object{
        const val VIEW_TYPE = 0
    }

}
