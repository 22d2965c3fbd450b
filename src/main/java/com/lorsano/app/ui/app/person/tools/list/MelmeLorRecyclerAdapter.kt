/*
 * Shows a person's tools in one RecyclerView as three sections, tools to approve, borrowed tools
 * and tool movements, each led by a header row, with message rows and a load-more row mixed in.
 * All rows live in one flat `items` list, and a row's runtime type decides its view type, its
 * holder and how it is bound. Section headers are found by their fixed `HeaderItem` ids, so every
 * insert position is worked out from where a header sits. Some inserts only change `items` and
 * leave the RecyclerView notification to the caller. Movements are first gathered in `movements`
 * by `setMovements` and only reach the list when `appendMovements` runs.
 */
package com.lorsano.app.ui.app.person.tools.list

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.SearchBarBinding
import bindings.BorrowedToolItemBinding
import bindings.IncludeBinding
import bindings.PersonToolMovementBinding
import bindings.RecyclerHeaderItemBinding
import bindings.RecyclerMessageItemBinding
import bindings.ToolItemToConfirmBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.person.tools.list.MelmeLorRecyclerAdapter.Companion.HeaderItem
import com.lorsano.app.ui.app.person.tools.list.MelmeLorRecyclerAdapter.Companion.ViewType
import com.lorsano.app.ui.app.person.tools.list.holders.BorrowedToolHolder
import com.lorsano.app.ui.app.person.tools.list.holders.ToolToConfirmHolder
import com.lorsano.app.utils.getToolsColorRes
import com.lorsano.app.utils.getToolsIconRes
import java.util.UUID
import app.tools.group.IdentifiedItem
import app.ui.views.CustomTypefaceSpan
import app.adapter.tools.ToolViewHolder
import toolholders.ToolsMessageHolder
import app.tools.model.AltDescribedItem
import app.tools.model.ConstructionItem
import app.tools.model.DescribedItem
import app.tools.model.IconItem
import app.tools.model.IdItem
import app.tools.model.NumberedItem
import app.tools.model.SimpleDescribedItem
import app.tools.model.ToolIconItem
import app.ui.common.ExpandGroupViewHolder
import app.ui.common.LoadMoreViewHolder

/**
 * The five callbacks are passed into the holders built in onCreateViewHolder: onHeaderToggle to
 * headers, onLoadMore to the next-page row, onToolConfirmed to tools to confirm,
 * onBorrowedToolClick to borrowed tools, and onToolSelected to all three kinds of tool row.
 */
class MelmeLorRecyclerAdapter(
    val onHeaderToggle: (Boolean) -> Unit,
    val onLoadMore: () -> Unit,
    val onToolConfirmed: (Pair<String, Boolean>) -> Unit,
    val onBorrowedToolClick: (String) -> Unit,
    val onToolSelected: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Each id is also the id of that section's header row in `items`, and every method that
         * looks up a header matches on these ids.
         */
        enum class HeaderItem(val id: String) {
            TOOLS_TO_APPROVE("tools-to-approve"),
            BORROWED_TOOLS("borrowed-tools"),
            TOOL_MOVEMENTS("tool-movements")
        }

        /**
         * Ordinals are the view type ints, and getItemViewType and onCreateViewHolder both use
         * them, so reordering entries keeps the two in step.
         */
        enum class ViewType {
            TOOLS_HEADER_ITEM,
            TOOL_TO_CONFIRM_ITEM,
            BORROWED_TOOL_ITEM,
            TOOL_MOVEMENT_ITEM,
            NEXT_PAGE_BUTTON_ITEM,
            NO_SECTION_DATA_ITEM
        }
    }

    /**
     * Both flags are read only in onBindViewHolder, so a change shows only on rows bound after it,
     * unless the caller notifies.
     */
    var expandedHeaders: Boolean = false
    var expandedMovements: Boolean = false

    /**
     * Holds rows of every section in display order; header rows are NumberedItem entries whose id
     * is one of the HeaderItem ids.
     */
    val items: ArrayList<IdentifiedItem> = ArrayList()
    /**
     * Movements gathered by setMovements but not yet shown; it stays null once set to null,
     * because setMovements works through `?.`.
     */
    var movements: Set<ConstructionItem>? = mutableSetOf()

    /**
     * Appends the message at the end only while a movements header exists; its random id means
     * insertItem's duplicate check never matches it, so each call adds one more row.
     */
    fun addMovementsMessage(description: String) {
        items.find { it.id == HeaderItem.TOOL_MOVEMENTS.id }?.let {
            insertItem(AltDescribedItem(UUID.randomUUID().toString(), description), null)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun appendMovements() {
        // Adds the whole gathered set at the end of `items` without emptying `movements`
        // afterwards, then redraws the full list.
        movements?.let {
            items.addAll(it)
            notifyDataSetChanged()
        }
    }

    fun insertToolsToApprove(itemsToApprove: List<IdentifiedItem>) {
        // The +1 places the batch directly after the header; with no header, indexOfLast gives -1
        // and the batch goes to index 0. Example: header at index 2 puts the first new row at 3,
        // ahead of rows added earlier. No notify is sent here.
        val lastToConfirm = items.indexOfLast { it.id == HeaderItem.TOOLS_TO_APPROVE.id } + 1
        items.addAll(lastToConfirm, itemsToApprove)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearSectionItems() {
        // removeAll below matches by equality, so only the header rows found here are removed; the
        // movements header stays.
        val headerIds = items.filter {
            it.id == HeaderItem.TOOLS_TO_APPROVE.id || it.id == HeaderItem.BORROWED_TOOLS.id
        }
        items.removeAll(headerIds)
        for (item in items) {
        }

        // Tools to confirm are removed by type (IconItem), not by position, so they are removed
        // wherever they sit.
        val toolsToConfirm = items.filter { it is IconItem }
        items.removeAll(toolsToConfirm)
        // Removes the first empty-borrowed message only; removeItem also sends its own
        // notifyItemRemoved before the full refresh below.
        removeItem(items.firstOrNull { it is SimpleDescribedItem })

        val borrowedTools = items.filter { it is ToolIconItem }
        items.removeAll(borrowedTools)
        // One full refresh covers every removal done by removeAll, which sent no notifications
        // itself.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearMovementSection(shouldRemoveHeader: Boolean) {
        // When false the movements header stays, so the section can be filled again under the same
        // header.
        if (shouldRemoveHeader) {
            removeItem(items.find { it.id == HeaderItem.TOOL_MOVEMENTS.id })
        }

        // Remove no movements message if it exists
        removeItem(items.find { it is AltDescribedItem })

        // Clears the shown rows only; the `movements` set keeps its entries, so a later
        // appendMovements shows them again.
        val toolsMovements = items.filter { it is ConstructionItem }
        items.removeAll(toolsMovements)

        removeNextPageButton()
        notifyDataSetChanged()
    }

    /**
     * Set.plus returns a new set holding the old entries and the new ones, with equal items kept
     * once; nothing is shown until appendMovements.
     */
    fun setMovements(movements: List<ConstructionItem>) {
        this.movements = this.movements?.plus(movements)
    }

    fun insertItem(newItem: IdentifiedItem, position: Int?) {
        // Skips an item whose id is already present; a given position must lie in 0..items.size,
        // or add throws.
        if (items.none { it.id == newItem.id }) {
            position?.let {
                items.add(it, newItem)
                notifyItemInserted(it)
            } ?: run {
                items.add(newItem)
                notifyItemInserted(items.size - 1)
            }
        }
    }

    fun insertBorrowedTools(toolsList: List<IdentifiedItem>) {
        // Same placement rule as insertToolsToApprove: right after the borrowed-tools header, or
        // at index 0 when there is none, with no notify.
        val lastBorrowedTools = items.indexOfLast { it.id == HeaderItem.BORROWED_TOOLS.id } + 1
        items.addAll(lastBorrowedTools, toolsList)
    }

    fun removeItem(item: IdentifiedItem?) {
        item?.let {
            // indexOf matches by equality; the item must be in `items`, because -1 would make
            // removeAt throw.
            val idx = items.indexOf(it)
            items.removeAt(idx)
            notifyItemRemoved(idx)
        }
    }

    fun removeNextPageButton() {
        removeItem(items.find { it is IdItem })
    }

    fun addBorrowedToolsHeader() {
        // Inserting at the movements header's index pushes that header down one, so borrowed tools
        // sit just above movements; with no movements header the index is null and the header is
        // appended.
        val lastTransferIdx = items.find { it.id == HeaderItem.TOOL_MOVEMENTS.id }?.let { items.indexOf(it) }
        addHeaderIfMissing(HeaderItem.BORROWED_TOOLS, lastTransferIdx)
    }

    fun addHeaderIfMissing(headerItem: HeaderItem, position: Int?) {
        if (items.find { it.id == headerItem.id } == null) {
            // The string resource id is kept in NumberedItem.number and handed as-is to the header
            // holder's bind.
            val stringResId = when (headerItem) {
                HeaderItem.TOOLS_TO_APPROVE -> R.string.to_confirm
                HeaderItem.BORROWED_TOOLS -> R.string.borrowed_tools
                HeaderItem.TOOL_MOVEMENTS -> R.string.tool_movements
            }
            insertItem(NumberedItem(id = headerItem.id, number = stringResId), position)
        }
    }

    fun addEmptyBorrowedMessage(description: String) {
        val borrowedToolsIdx: Int? = items.find { it.id == HeaderItem.BORROWED_TOOLS.id }?.let { items.indexOf(it) }
        borrowedToolsIdx?.let {
            // Goes just below the borrowed-tools header and nothing happens when that header is
            // absent; the random id means repeated calls each add a row.
            insertItem(SimpleDescribedItem(UUID.randomUUID().toString(), description), it + 1)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The first matching branch wins, so a header is recognised by being a NumberedItem rather
        // than by its id; any other type throws.
        return when {
            item is NumberedItem -> ViewType.TOOLS_HEADER_ITEM.ordinal
            item is IconItem -> ViewType.TOOL_TO_CONFIRM_ITEM.ordinal
            item is ToolIconItem -> ViewType.BORROWED_TOOL_ITEM.ordinal
            item is ConstructionItem -> ViewType.TOOL_MOVEMENT_ITEM.ordinal
            item is IdItem -> ViewType.NEXT_PAGE_BUTTON_ITEM.ordinal
            item is SimpleDescribedItem || item is AltDescribedItem -> ViewType.NO_SECTION_DATA_ITEM.ordinal
            else -> throw RuntimeException("Unknown view type ")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ExpandGroupViewHolder -> {
                // Runs when movements is non-null, even if it is empty, passing the
                // expandedHeaders flag.
                movements?.let { holder.bind((items[position] as NumberedItem).number, expandedMovements, expandedHeaders) }
                // When movements is null or empty the header is bound again with false as the last
                // flag, so for an empty set bind runs twice and the later call decides.
                if (movements.isNullOrEmpty()) {
                    holder.bind((items[position] as NumberedItem).number, expandedMovements, false)
                }
            }

            is ToolToConfirmHolder -> holder.bind(items[position] as IconItem)
            is BorrowedToolHolder -> holder.bind(items[position] as ToolIconItem)
            is ToolViewHolder -> {
                val toolsData = items[position] as ConstructionItem
                holder.binding.apply {
                    // A null reference gives length 0, so no text gets the medium font, while the
                    // template below still prints "null" for it.
                    val length = toolsData.reference?.length ?: 0
                    // Example: reference "AB12" and constructionName "Site" give "AB12 (Site)"
                    // with length 4, so chars 0 to 4 get the medium font and chars 4 to 11 the
                    // light gray.
                    val text = "${toolsData.reference} (${toolsData.constructionName})"
                    val root = headerIcon as LinearLayout
                    SpannableStringBuilder(text).apply {
                        val font = Typeface.createFromAsset(
                            root.context.assets,
                            "fonts/roboto/Roboto-Medium.ttf"
                        )
                        // The typeface is loaded from assets again on every bind.
                        setSpan(CustomTypefaceSpan(font), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(root.context, R.color.text_light_gray)),
                            length,
                            this.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        (titleText as TextView).text = this
                    }
                    (imageView as ImageView).setImageResource(toolsData.icon.getToolsIconRes())
                    // The date takes its color from the same icon value that picks the image;
                    // below it, swipeLayout is visible only when endDate is non-null, because let
                    // returns Unit then and null otherwise, and it writes endDate into contentView
                    // when present.
                    val dateText = rootView as TextView
                    dateText.text = toolsData.dateCreated
                    dateText.setTextColor(ContextCompat.getColor(root.context, toolsData.icon.getToolsColorRes()))
                    (swipeLayout as LinearLayout).isVisible =
                        toolsData.endDate?.let { (contentView as TextView).text = it } != null
                    // A click listener is set only when label is non-null; otherwise it is cleared.
                    toolsData.label?.let { label ->
                        root.setOnClickListener { holder.onToolItemClicked(label) }
                    } ?: root.setOnClickListener(null)
                }
            }
            is LoadMoreViewHolder -> holder.bindLoadMoreButton()
            is ToolsMessageHolder -> {
                // SimpleDescribedItem and AltDescribedItem both reach this holder, so each must
                // cast to DescribedItem here.
                val message = items[position] as DescribedItem
                holder.binding.label.text = message.description
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each layout's child views are looked up in order; the first missing one is reported
        return when (viewType) {
            // viewType is compared with the same ordinals that getItemViewType returns.
            ViewType.TOOLS_HEADER_ITEM.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_layout_recycler_header_item, parent, false)
                // missingId is moved forward before each lookup, so the exception names the first
                // child that is absent.
                var missingId = R.id.expandIcon
                val expandIcon = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.expandIcon) as ImageView?
                if (expandIcon != null) {
                    missingId = R.id.headerTitle
                    val headerTitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.headerTitle) as TextView?
                    if (headerTitle != null) {
                        return ExpandGroupViewHolder(
                            RecyclerHeaderItemBinding(view as ConstraintLayout, expandIcon, headerTitle),
                            onHeaderToggle
                        )
                    }
                }
                // Reached only when a lookup returned null, since every full success returns
                // early.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            ViewType.TOOL_TO_CONFIRM_ITEM.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_layout_tool_item_to_confirm, parent, false)
                var missingId = R.id.confirmButton
                val confirmButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.confirmButton) as ImageView?
                if (confirmButton != null) {
                    missingId = R.id.constraintLayout
                    val constraintLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.constraintLayout) as ConstraintLayout?
                    if (constraintLayout != null) {
                        missingId = R.id.declineButton
                        val declineButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.declineButton) as ImageView?
                        if (declineButton != null) {
                            missingId = R.id.movementDate
                            val movementDate = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.movementDate) as TextView?
                            if (movementDate != null) {
                                missingId = R.id.stateImage
                                val stateImage = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.stateImage) as ImageView?
                                if (stateImage != null) {
                                    missingId = R.id.toolName
                                    val toolName = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.toolName) as TextView?
                                    if (toolName != null) {
                                        return ToolToConfirmHolder(
                                            ToolItemToConfirmBinding(
                                                view as ConstraintLayout,
                                                confirmButton,
                                                constraintLayout,
                                                declineButton,
                                                movementDate,
                                                stateImage,
                                                toolName
                                            ),
                                            onToolConfirmed,
                                            onToolSelected
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            ViewType.BORROWED_TOOL_ITEM.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_layout_borrowed_tool_item, parent, false)
                var missingId = R.id.constraintLayout
                val constraintLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.constraintLayout) as ConstraintLayout?
                if (constraintLayout != null) {
                    missingId = R.id.include3
                    // The included layout is bound as its own IncludeBinding before the remaining
                    // lookups continue.
                    val includedView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.include3)
                    if (includedView != null) {
                        val include = IncludeBinding.bind(includedView)
                        missingId = R.id.movementDate
                        val movementDate = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.movementDate) as TextView?
                        if (movementDate != null) {
                            missingId = R.id.newMovementButton
                            val newMovementButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.newMovementButton) as ImageView?
                            if (newMovementButton != null) {
                                missingId = R.id.returnDate
                                val returnDate = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.returnDate) as TextView?
                                if (returnDate != null) {
                                    missingId = R.id.stateImage
                                    val stateImage = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.stateImage) as ImageView?
                                    if (stateImage != null) {
                                        missingId = R.id.toolName
                                        val toolName = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.toolName) as TextView?
                                        if (toolName != null) {
                                            return BorrowedToolHolder(
                                                BorrowedToolItemBinding(
                                                    view as ConstraintLayout,
                                                    constraintLayout,
                                                    include,
                                                    movementDate,
                                                    newMovementButton,
                                                    returnDate,
                                                    stateImage,
                                                    toolName
                                                ),
                                                onBorrowedToolClick,
                                                onToolSelected
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            ViewType.TOOL_MOVEMENT_ITEM.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_layout_person_tool_movement, parent, false)
                var missingId = R.id.locationName
                val locationName = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.locationName) as TextView?
                if (locationName != null) {
                    missingId = R.id.movementDate
                    val movementDate = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.movementDate) as TextView?
                    if (movementDate != null) {
                        missingId = R.id.movementStateIcon
                        val movementStateIcon = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.movementStateIcon) as ImageView?
                        if (movementStateIcon != null) {
                            missingId = R.id.toolMovementLayout
                            val toolMovementLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.toolMovementLayout) as ConstraintLayout?
                            if (toolMovementLayout != null) {
                                missingId = R.id.transferredFrom
                                val transferredFrom = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.transferredFrom) as TextView?
                                if (transferredFrom != null) {
                                    missingId = R.id.transferredFromLabel
                                    val transferredFromLabel = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.transferredFromLabel) as TextView?
                                    if (transferredFromLabel != null) {
                                        missingId = R.id.transferredFromLayout
                                        val transferredFromLayout =
                                            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.transferredFromLayout) as LinearLayout?
                                        if (transferredFromLayout != null) {
                                            return ToolViewHolder(
                                                PersonToolMovementBinding(
                                                    view as LinearLayout,
                                                    locationName,
                                                    movementDate,
                                                    movementStateIcon,
                                                    toolMovementLayout,
                                                    transferredFrom,
                                                    transferredFromLabel,
                                                    transferredFromLayout
                                                ),
                                                onToolSelected
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // The cast needs the parent to be the RecyclerView itself, which holds when this
            // adapter feeds a RecyclerView directly.
            ViewType.NEXT_PAGE_BUTTON_ITEM.ordinal -> LoadMoreViewHolder(
                SearchBarBinding.inflateNextPageButton(LayoutInflater.from(parent.context), parent as RecyclerView),
                onLoadMore
            )
            ViewType.NO_SECTION_DATA_ITEM.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_layout_recycler_message_item, parent, false)
                // Only one child is needed here, so the missing-view check is a single Elvis throw
                // and not a missingId chain.
                val description = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.description) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.description)
                    )
                ToolsMessageHolder(RecyclerMessageItemBinding(view as ConstraintLayout, description))
            }
            else -> throw RuntimeException("Unknown view type for creating view holder")
        }
    }
}
