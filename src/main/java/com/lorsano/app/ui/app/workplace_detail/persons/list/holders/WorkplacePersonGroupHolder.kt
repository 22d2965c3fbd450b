/*
 * Binds a group header row of the workplace persons list: bind shows the expand icon and picks an
 * up or down arrow from the group's expanded state, while PERSONS_BLOCK maps string keys to block
 * constants.
 */
package com.lorsano.app.ui.app.workplace_detail.persons.list.holders

import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.standalone.R
import databinding.WorkplaceGroupRowBinding
import com.lorsano.app.utils.show
import app.workplace.persons2.WorkplacePersonGroup
import androidx.core.content.ContextCompat

class WorkplacePersonGroupHolder(
    val binding: WorkplaceGroupRowBinding,
    val onExpandGroupClickListener: (WorkplacePersonGroup) -> Unit
) : RecyclerView.ViewHolder(binding.rootLayout) {

    /**
     * Each constant has a distinct key, so the map holds one entry per block and returns null for
     * any other key.
     */
    enum class PERSONS_BLOCK(val value: String) {
        PRESENT_COMPANY_PERSONS_BLOCK("presentcompanypersonsblock"),
        PRESENT_PARTNERS_PERSONS_BLOCK("presentpartnerspersonsblock"),
        WAITING_FOR_PARTNER_PERSONS_BLOCK("waitingforapprovepersonsblock");

        companion object {
            // Blocks looked up by their value.
            val map = values().associateBy { it.value }
        }
    }

    fun bind(group: WorkplacePersonGroup) {
        binding.expandIcon.show()

        // Arrow points up while the group is expanded, down otherwise.
        binding.expandIcon.setImageDrawable(
            ContextCompat.getDrawable(
                binding.rootLayout.context,
                if (group.expanded == true) {
                    R.drawable.ic_streamline_icon_arrow_up_1
                } else {
                    R.drawable.ic_streamline_icon_arrow_down_1
                }
            )
        )
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
