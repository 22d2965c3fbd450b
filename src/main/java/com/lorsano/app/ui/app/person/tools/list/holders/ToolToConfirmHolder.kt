package com.lorsano.app.ui.app.person.tools.list.holders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.utils.getToolsColorRes
import com.lorsano.app.utils.getToolsIconRes
import com.lorsano.app.utils.setOnDebouncedClick
import bindings.ToolItemToConfirmBinding
import app.tools.model.IconItem

/**
 * Row for a tool waiting for confirmation. It shows the same name, icon and date as a borrowed
 * tool.
 */
class ToolToConfirmHolder(
        private val binding: ToolItemToConfirmBinding,
        private val onToolConfirmation: (id: Pair<String, Boolean>) -> Unit,
        val onToolItemClicked: (id: String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    companion object
    {
        const val DEFAULT_VIEW_TYPE = 0
    }


    fun bind(item: IconItem) {
        binding.toolName.text = item.name
        val icon = item.icon
        binding.toolIcon.setImageResource(getToolsIconRes(icon))
        binding.movementDate.text = item.movementDate
        binding.movementDate.setTextColor(
            ContextCompat.getColor(binding.root.context, getToolsColorRes(icon))
        )

        val root = binding.root
        // A tap on the row only opens the item. Confirm and decline go through their own debounced
        // buttons.
        root.setOnClickListener {
            onToolItemClicked(item.identifier)
        }

        // The flag in the pair tells the caller the choice: true confirms and false declines the
        // same identifier.
        binding.confirmButton.setOnDebouncedClick {
            onToolConfirmation(Pair(item.identifier, true))
        }

        binding.declineButton.setOnDebouncedClick {
            onToolConfirmation(Pair(item.identifier, false))
        }
    }
}
