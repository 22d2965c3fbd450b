package app.ui.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentToolsToolBinding
import com.lorsano.app.services.tools.model.Tool

/**
 * Holds the callbacks for one tool row; bind logic is absent, so none fire yet.
 */
class LendToolViewHolder(
    private val binding: FragmentToolsToolBinding,
    private val onLendConfirmClick: (Tool) -> Unit,
    private val onLendDeclineClick: (Tool) -> Unit,
    private val onMovementClick: (Tool) -> Unit,
    private val onPersonClick: (person_id: String) -> Unit,
    private val onToolClick: (tool_id: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {



    companion object{
        /**
         * Same value as ExpandGroupViewHolder.VIEW_TYPE.
         */
        const val VIEW_TYPE = 0
    }

}
