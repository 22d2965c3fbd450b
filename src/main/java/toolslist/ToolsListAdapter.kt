/*
 * Shows a flat list in which tool groups act as header rows and a group's tools are inserted as
 * rows right below it while the group is expanded. The owner fills items with groups, and
 * onBindViewHolder styles each row from its item's data. Click listeners set during binding go
 * through the view holders, which were built with the constructor callbacks. Because items is a
 * public mutable list, any change made to it from outside needs refreshItems so the list redraws.
 */
package toolslist

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.getToolsColorRes
import com.lorsano.app.utils.getToolsIconRes
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.show
import databinding.FragmentToolsItemsBinding
import databinding.FragmentToolsToolBinding
import app.ui.adapter2.ExpandGroupViewHolder
import app.ui.adapter2.LendToolViewHolder
import app.tools.group.IdentifiedItem
import app.tools.group.ToolsGroup
import java.util.Locale

/**
 * The first callback goes to each group holder; the other five go, in this order, to each tool
 * holder.
 */
class ToolsListAdapter(
        val onExpandRequest: (group: ToolsGroup) -> Unit,
        val onConfirmLend: (tool: Tool) -> Unit,
        val onDeclineLend: (tool: Tool) -> Unit,
        val onActionRequest: (tool: Tool) -> Unit,
        val onPersonAction: (id: String) -> Unit,
        val onToolActionRequest: (id: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Filled with groups by the owner; tools are inserted below a group when it is expanded
    val items: ArrayList<IdentifiedItem> = ArrayList()

    /**
     * Only ToolsGroup and Tool items are supported; any other IdentifiedItem in items makes this
     * throw.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ToolsGroup -> VIEW_TYPE_TOOLS_GROUP
        is Tool -> VIEW_TYPE_TOOLS_TOOL
        else -> throw RuntimeException("Unknown view type ")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ExpandGroupViewHolder -> {
                val group = items[position] as ToolsGroup
                with(holder.binding) {
                    // The font is read from assets again on every group bind.
                    val boldTypeface = Typeface.createFromAsset(expandIcon.context.assets, "fonts/roboto/Roboto-Medium.ttf")
                    // For id "Drills" with count 3 the title is "Drills (3)".
                    val listGroupId = "${group.id} (${group.count})"
                    val spannedTitle = SpannableStringBuilder(listGroupId)
                    // Any color value other than the three listed, null included, falls back to
                    // yellow.
                    val textColor = when (group.color) {
                        "red" -> R.color.red
                        "blue" -> R.color.blue
                        "green" -> R.color.green_icon
                        else -> R.color.yellow
                    }
                    // The span starts at the end of the id, so in "Drills (3)" only " (3)" is
                    // colored.
                    spannedTitle.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(expandIcon.context, textColor)),
                            group.id.length, listGroupId.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    spannedTitle.setSpan(
                            ExpandGroupViewHolder.CustomTypefaceSpan(boldTypeface),
                            0,
                            listGroupId.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    toolsItemTitle.setText(spannedTitle, TextView.BufferType.SPANNABLE)

                    holder.bind(group)

                    // Toggling the flag here, before the rebind and before the listener runs, lets
                    // both of them see the new state.
                    expandIcon.setOnClickListener {
                        group.expanded = !group.expanded
                        holder.bind(group)
                        holder.onExpandGroupClickListener(group)
                    }
                }
            }
            is LendToolViewHolder -> {
                val tool = items[position] as Tool
                with(holder.binding) {
                    toolName.text = tool.description.capitalize(Locale.getDefault())
                    // With no latest movement the date text is set to null and the view shows
                    // nothing.
                    toolDate.text = tool.latestMovement?.dateCreated
                    toolDate.setTextColor(ContextCompat.getColor(root.context, tool.latestMovement?.icon.getToolsColorRes()))
                    toolStateImage.setImageResource(tool.latestMovement?.icon.getToolsIconRes())

                    // borrowed is nullable, so null counts the same as false.
                    val isBorrowedByUser = tool.borrowed == true
                    if (isBorrowedByUser) {
                        toolConstructionName.gravity = Gravity.END
                        toolNameLayout.setOnClickListener {
                            holder.onToolClick(tool.id)
                        }
                        toolActualStorage.hide()
                    } else {
                        toolConstructionName.gravity = Gravity.START
                        toolNameLayout.setOnClickListener {
                            holder.onToolClick(tool.id)
                        }
                        toolActualStorage.show()
                    }

                    // The person block needs both a person on the latest movement and borrowed set
                    // to true; in every other case the storage block is shown instead.
                    if (tool.latestMovement?.person != null && tool.borrowed == true) {
                        toolStorageLayout.hide()
                        // These !! reads come after the condition above found the person non-null.
                        personNameLabel.text = tool.latestMovement!!.person!!.getFirstName()
                        personSurnameLabel.text = tool.latestMovement!!.person!!.getLastName()
                        personPhoto.loadImage(tool.latestMovement!!.person!!.getPersonPhoto(), R.drawable.no_photo_man)

                        toolPersonLayout.show()
                        toolPersonLayout.setOnClickListener {
                            // An empty string is passed on when the person has no id.
                            holder.onPersonClick(if (tool.latestMovement?.person?.getId() != null) tool.latestMovement?.person?.getId()!! else "")
                        }
                    } else {
                        toolPersonLayout.hide()
                        toolActualStorage.text = tool.latestMovement?.actualStorage
                        toolConstructionName.text = tool.latestMovement?.constructionName
                        toolStorageLayout.show()
                        // Rows are recycled, so a row that last showed a borrowed tool would
                        // otherwise keep its old person listener.
                        toolPersonLayout.setOnClickListener(null)
                    }

                    // A missing movement or a null canConfirm both count as false.
                    val canAlterTool = tool.latestMovement?.canConfirm ?: false
                    // The !! is reached only when canConfirm is true, and that requires
                    // latestMovement to be non-null.
                    if (canAlterTool && tool.latestMovement!!.needConfirm) {
                        ConfirmationLayout.visibility = View.VISIBLE

                        confirmButton.setOnClickListener {
                            holder.onLendConfirmClick(tool)
                        }
                        declineButton.setOnClickListener {
                            holder.onLendDeclineClick(tool)
                        }

                    } else {
                        ConfirmationLayout.visibility = View.GONE
                    }

                    // Every tool row shows this button with a fresh listener.
                    newMovementButton.show()
                    newMovementButton.setOnClickListener {
                        holder.onMovementClick(tool)
                    }
                }
            }
        }
    }

    /**
     * viewType comes from getItemViewType, so each constant there needs a branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_TOOLS_GROUP -> {
            val binding = FragmentToolsItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ExpandGroupViewHolder(binding, onExpandRequest)
        }
        VIEW_TYPE_TOOLS_TOOL -> {
            val binding = FragmentToolsToolBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LendToolViewHolder(binding, onConfirmLend, onDeclineLend, onActionRequest, onPersonAction, onToolActionRequest)
        }
        else -> throw RuntimeException("Unknown view type for creating view holder")
    }

    override fun getItemCount() = items.size

    /**
     * Redraws every row, with no animation for single changes.
     */
    fun refreshItems() = notifyDataSetChanged()

    fun expandGroup(group: ToolsGroup) {
        // Tools go in directly after their group; if the group is not in items, indexOf returns -1
        // and the tools are inserted at the top.
        val position = items.indexOf(group) + 1
        val subItems = group.tools
        items.addAll(position, subItems)
        notifyItemRangeInserted(position, subItems.size)
    }

    fun collapseGroup(group: ToolsGroup) {
        val position = items.indexOf(group) + 1
        val subItems = group.tools
        val subItemsIds = subItems.map { it.id }
        // Removal matches tool ids across the whole list, while the notification below reports a
        // block of subItems.size rows starting right after the group.
        items.removeAll { subItemsIds.contains(it.id) }
        notifyItemRangeRemoved(position, subItems.size)
    }

    companion object {
        /**
         * Both values only tell the two row layouts apart in getItemViewType and
         * onCreateViewHolder.
         */
        private const val VIEW_TYPE_TOOLS_GROUP = 1
        private const val VIEW_TYPE_TOOLS_TOOL = 2
    }

}
