package com.lorsano.app.ui.app.person.tools.list.holders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.getToolsColorRes
import com.lorsano.app.utils.getToolsIconRes
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import bindings.BorrowedToolItemBinding
import app.tools.model.ToolIconItem

/**
 * Row for a borrowed tool. It reports the tool identifier either for a new movement or for opening
 * the item.
 */
class BorrowedToolHolder(
    private val binding: BorrowedToolItemBinding,
    private val onNewMovementClicked: (id: String) -> Unit,
    private val onToolItemClicked: (id: String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    companion object
    {
        const val DEFAULT_VIEW_TYPE = 0
    }


    fun bind(item: ToolIconItem) {
        binding.toolName.text = item.name
        val icon = item.icon
        binding.toolIcon.setImageResource(getToolsIconRes(icon))
        binding.movementDate.text = item.movementDate
        // The date takes its colour from the same icon value as the image, so the two always
        // match.
        binding.movementDate.setTextColor(
            ContextCompat.getColor(binding.root.context, getToolsColorRes(icon))
        )

        // The return date row is shown only when the tool has a return date
        val returnDate = item.returnDate
        // Null and empty both count as no date. The else branch must hide the row because a
        // recycled view may still show the previous tool's date.
        if (!returnDate.isNullOrEmpty()) {
            binding.returnDate.show()
            binding.returnDate.text =
                binding.root.context.getString(R.string.return_date, returnDate)
        } else {
            binding.returnDate.hide()
        }

        // Listeners are replaced on every bind, so a recycled holder reports the current item's
        // identifier.
        binding.newMovementButton.setOnDebouncedClick {
            onNewMovementClicked(item.identifier)
        }

        binding.root.setOnClickListener {
            onToolItemClicked(item.identifier)
        }
    }
}
